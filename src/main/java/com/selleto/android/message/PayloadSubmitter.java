/*
 * Opens the store page for the package named in a payload through IntentUtil. It reports onBlock
 * when shouldSkipSend rejects the value, onSuccess when the store call returns, and onError when
 * it throws.
 */
package com.selleto.android.message;

import android.content.Context;

import com.selleto.android.util.IntentUtil;

import org.json.JSONObject;

/**
 * Opens the store page of the app a payload names, unless it was sent lately or is installed.
 */
final class PayloadSubmitter extends PayloadProcessor {

    PayloadSubmitter(Context context, JSONObject payload) {
        super(context, payload);
    }

    @Override
    protected boolean shouldBlock() {
        return shouldSkipSend(getPayloadValue());
    }

    @Override
    protected void process() {
        if (shouldBlock()) {
            getListener().onBlock();
            return;
        }
        try {
            // Any exception here becomes onError, so nothing reaches the caller.
            IntentUtil.openStore(context, getPayloadValue());
            getListener().onSuccess();
        } catch (Exception e) {
            getListener().onError();
        }
    }
}
