/*
 * A GenericMessage with two package-level hooks that write its data map to the SDK log:
 * recordProcessed at info level and handleFailure at warn level.
 */
package com.selleto.android.message;

import android.content.Context;

import com.selleto.android.SelletoLogger;

import java.util.Map;

/**
 * A pushed message handed to a payload processor, which reports back through a ListenerBridge.
 */
public class RuleMessage extends GenericMessage {

    public RuleMessage(Context context, Map<String, String> data) {
        super(context, data);
    }

    void recordProcessed() {
        SelletoLogger.info(String.valueOf(data));
    }

    void handleFailure() {
        SelletoLogger.warn(String.valueOf(data));
    }
}
