/*
 * Ties a task's completion to the measurement service's job: onFinished reports the stored job as
 * finished, while onStart does nothing.
 */
package com.selleto.android.measurement;

import com.selleto.android.task.ITaskListener;

import unnamed.JobParams;

/**
 * Finishes the service's job when its task is done.
 */
class TaskListener implements ITaskListener {

    final MeasurementService service;
    final JobParams jobParameters;

    TaskListener(MeasurementService service, JobParams jobParameters) {
        this.service = service;
        this.jobParameters = jobParameters;
    }

    @Override
    public void onFinished() {
        // Ends the job this listener was built for, passing false as the second argument.
        service.jobFinished(jobParameters, false);
    }

    @Override
    public void onStart() {
    }
}
