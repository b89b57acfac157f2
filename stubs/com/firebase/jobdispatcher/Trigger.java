// Stand-in for Firebase JobDispatcher's Trigger: the window, in seconds from now, a job runs in.
package com.firebase.jobdispatcher;

public final class Trigger {

    final int windowStart;

    private Trigger(int windowStart) {
        this.windowStart = windowStart;
    }

    public static Trigger executionWindow(int windowStart, int windowEnd) {
        // windowEnd is ignored here, unlike JobDispatcher, which uses it.
        return new Trigger(windowStart);
    }
}
