/*
 * Lazily created singleton that records in the default SharedPreferences whether the policy has
 * been accepted; the value reads as false until acceptPolicy runs.
 */
package com.calrevel.splashad;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

@SuppressWarnings({"UnusedReturnValue"})
public class SplashAdUtils {
    private static SplashAdUtils instance;
    private final SharedPreferences defaultSharedPreferences;

    private SplashAdUtils(Context context) {
        defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    // The first caller's context backs the instance; contexts passed on later calls are ignored.
    public static SplashAdUtils getInstance(Context context) {
        if (instance == null) {
            instance = new SplashAdUtils(context);
        }
        return instance;
    }

    public boolean isPolicyAccepted() {
        return defaultSharedPreferences.getBoolean("policy_accepted", false);
    }

    // apply updates the in-memory value at once and writes to disk in the background.
    public void acceptPolicy() {
        defaultSharedPreferences.edit().putBoolean("policy_accepted", true).apply();
    }
}
