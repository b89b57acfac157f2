/*
 * Start and finish callbacks for a task, set through BaseTask.setListener.
 */
package com.selleto.android.task;

public interface ITaskListener {
    void onFinished();

    void onStart();
}
