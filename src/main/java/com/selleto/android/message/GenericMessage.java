/*
 * Holds the context and string data of a received message; onMessageReceived is an empty hook that
 * does nothing here.
 */
package com.selleto.android.message;

import android.content.Context;

import java.util.Map;

/**
 * A pushed message; the job names its class and hands over its data.
 */
public class GenericMessage {

    protected Context context;
    protected Map<String, String> data;

    public GenericMessage(Context context, Map<String, String> data) {
        this.context = context;
        this.data = data;
    }

    public void onMessageReceived() {
    }
}
