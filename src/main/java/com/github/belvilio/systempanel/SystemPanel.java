package com.github.belvilio.systempanel;

import android.os.Build;

/**
 * Platform facts the process query depends on.
 */
public class SystemPanel {
    public static final int ANDROID_SDK = Build.VERSION.SDK_INT;

    /**
     * From Android 5.1 the activity manager reports only the caller's own processes.
     */
    public static boolean isActivityManagerProcessRetrievalSupported() {
        return ANDROID_SDK < Build.VERSION_CODES.LOLLIPOP_MR1;
    }
}
