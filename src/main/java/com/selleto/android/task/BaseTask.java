/*
 * Holds what every task shares: the Context, the properties loaded from it, the developer key read
 * once at construction, and an optional listener.
 */
package com.selleto.android.task;

import android.content.Context;

import com.selleto.android.SelletoProperties;

@SuppressWarnings("WeakerAccess")
public abstract class BaseTask {
    protected Context context;
    protected String devKey;
    protected ITaskListener listener;
    protected SelletoProperties properties;
    /**
     * Static and shared by every task and by TaskFactory; any nonzero value changes how they
     * behave.
     */
    public static int flag = 0;

    public BaseTask(Context context) {
        this.context = context;
        this.properties = SelletoProperties.with(context);
        this.devKey = this.properties.getDevKey();
    }

    public void setListener(ITaskListener listener) {
        this.listener = listener;
    }
}
