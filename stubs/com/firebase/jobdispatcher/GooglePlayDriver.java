// Stand-in for Firebase JobDispatcher's driver: at the window's start it starts the job's service with its extras.
package com.firebase.jobdispatcher;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class GooglePlayDriver {

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, Runnable> pending = new HashMap<>();

    public GooglePlayDriver(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    synchronized void schedule(final Job job) {
        if (pending.containsKey(job.tag) && !job.replaceCurrent) {
            return;
        }
        cancel(job.tag);
        Runnable start = new Runnable() {
            @Override
            public void run() {
                synchronized (GooglePlayDriver.this) {
                    pending.remove(job.tag);
                }
                context.startService(new Intent(context, job.service).putExtras(job.extras));
            }
        };
        pending.put(job.tag, start);
        // Posts the start to the main looper after windowStart seconds, unlike the real driver,
        // which hands the job to Google Play services.
        handler.postDelayed(start, job.trigger.windowStart * 1000L);
    }

    synchronized int cancel(String tag) {
        Runnable start = pending.remove(tag);
        if (start != null) {
            handler.removeCallbacks(start);
        }
        return FirebaseJobDispatcher.CANCEL_RESULT_SUCCESS;
    }
}
