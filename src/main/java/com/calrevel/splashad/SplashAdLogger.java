/*
 * Gates debug logging and toasts behind one static flag shared by every caller in the process. The
 * flag starts enabled, and SplashAd.disableLogMode turns it off.
 */
package com.calrevel.splashad;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

public class SplashAdLogger {
    private static boolean enableLogMode = true;

    static void logd(String tag, String msg) {
        if (isDebugMode()) {
            Log.d(tag, msg);
        }
    }

    static void logi(String tag, String msg) {
        if (isDebugMode()) {
            Log.i(tag, msg);
        }
    }

    static void loge(String tag, String msg) {
        if (isDebugMode()) {
            Log.e(tag, msg);
        }
    }

    /**
     * Toasts obey the same flag as the log calls.
     */
    static void showToast(Context context, String msg) {
        if (isDebugMode()) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }

    private static boolean isDebugMode() {
        return enableLogMode;
    }

    static void enableLogMode(boolean enable) {
        enableLogMode = enable;
    }

}
