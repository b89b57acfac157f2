/*
 * Adds nothing to TaskListener, so a finished message task ends the service's job exactly as any
 * other task does.
 */
package com.selleto.android.measurement;

import unnamed.JobParams;

/**
 * Finishes the service's job when the message collector is done.
 */
class MessageListener extends TaskListener {

    MessageListener(MeasurementService service, JobParams jobParameters) {
        super(service, jobParameters);
    }
}
