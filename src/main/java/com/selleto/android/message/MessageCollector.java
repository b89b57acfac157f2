/*
 * Keeps a task listener, and on doTask calls its onStart and then onFinished straight away,
 * ignoring the bundle. setListener must come before doTask, or the call reports nothing.
 */
package com.selleto.android.message;

import android.content.Context;
import android.os.Bundle;

import com.selleto.android.task.ITaskListener;

/**
 * Collects the pending messages of a job and reports to its listener when done.
 */
public class MessageCollector {

    protected Context context;
    private ITaskListener listener;

    public MessageCollector(Context context) {
        this.context = context;
    }

    public void setListener(ITaskListener listener) {
        this.listener = listener;
    }

    public void doTask(Bundle data) {
        if (listener != null) {
            listener.onStart();
            listener.onFinished();
        }
    }
}
