/*
 * Sends debug messages under one fixed tag; String.valueOf logs a null message as "null" instead
 * of passing null to Log.
 */
package unnamed;

import android.util.Log;

/**
 * Debug log of the app's services.
 */
public class Logger {
    private static final String TAG = "RamCleaner";

    public static void log(String message) {
        Log.d(TAG, String.valueOf(message));
    }
}
