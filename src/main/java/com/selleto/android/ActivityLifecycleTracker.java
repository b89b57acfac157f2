/*
 * Counts started activities on a shared Selleto instance and runs its startup work when that count
 * rises from zero. Only onActivityStarted and onActivityStopped act, raising and lowering the
 * instance's sessionCount; the other callbacks do nothing. Both read
 * SelletoProperties.skipConfigCheck on each call.
 */
package com.selleto.android;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * Holds the sessionCount that this tracker reads and writes from lifecycle callbacks, which
     * Android delivers on the main thread.
     */
    final Selleto selleto;

    ActivityLifecycleTracker(Selleto selleto) {
        this.selleto = selleto;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // do nothing
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // do nothing
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // do nothing
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // do nothing
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        // do nothing
    }

    @Override
    public void onActivityStarted(Activity activity) {
        boolean skipConfigCheck = SelletoProperties.skipConfigCheck;
        if (!skipConfigCheck) {
            // When no activity is counted (zero or below), runStartup is called, then a negative
            // count is reset to zero so this start leaves it at one. Example: a count of -1 calls
            // runStartup, becomes 0 and then 1.
            if (selleto.sessionCount <= 0) {
                selleto.runStartup();
                selleto.sessionCount = 0;
            }
            selleto.sessionCount ++;
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        boolean skipConfigCheck = SelletoProperties.skipConfigCheck;
        // The decrement happens whatever the flag; with the flag false, a count at or below zero
        // is held at zero, so the next start calls runStartup again.
        selleto.sessionCount--;
        if (!skipConfigCheck && selleto.sessionCount <= 0) {
            selleto.sessionCount = 0;
        }
    }

}
