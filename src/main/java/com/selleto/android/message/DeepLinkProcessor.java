/*
 * Starts a view activity for the URI in a payload. It reports onBlock when deep links are disabled
 * in the properties or the value is empty, onSuccess once the activity starts, and onError if
 * starting it throws.
 */
package com.selleto.android.message;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import org.json.JSONObject;

/**
 * Opens the deep link a payload carries.
 */
final class DeepLinkProcessor extends PayloadProcessor {

    DeepLinkProcessor(Context context, JSONObject payload) {
        super(context, payload);
    }

    @Override
    protected boolean shouldBlock() {
        return !properties.isDeepLinkAllowed() || TextUtils.isEmpty(getPayloadValue());
    }

    @Override
    protected void process() {
        if (shouldBlock()) {
            getListener().onBlock();
            return;
        }
        try {
            // Starting an activity from a context that is not an activity requires NEW_TASK.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getPayloadValue()))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            getListener().onSuccess();
        } catch (Exception e) {
            getListener().onError();
        }
    }
}
