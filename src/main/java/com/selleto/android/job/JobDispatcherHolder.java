/*
 * Holds one lazily created FirebaseJobDispatcher backed by the Google Play driver, so scheduling
 * code can share it. When MeasurementJobs.jobPending is false, init must run before getInstance,
 * because getInstance then throws rather than return null. When that flag is set, getInstance
 * returns whatever instance holds, which may be null.
 */
package com.selleto.android.job;

import android.content.Context;

import com.selleto.android.SelletoLogger;
import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.firebase.jobdispatcher.GooglePlayDriver;

public class JobDispatcherHolder {

    private static final String errorMessage;
    /**
     * Set only by init, and only while jobPending is false and no instance exists yet.
     */
    private static JobDispatcherHolder instance;

    private FirebaseJobDispatcher dispatcher;

    private JobDispatcherHolder(Context context){
        this.dispatcher = new FirebaseJobDispatcher(new GooglePlayDriver(context));
    }

    public FirebaseJobDispatcher getDispatcher(){
        return dispatcher;
    }

    public static JobDispatcherHolder getInstance(){
        if(!MeasurementJobs.jobPending && instance == null){
            throw new NullPointerException(errorMessage);
        }

        return instance;
    }

    public static void init(Context context){
        // The flag is read before taking the lock, so the creation check and the toggle below both
        // use this one snapshot.
        boolean pending = MeasurementJobs.jobPending;
        synchronized(JobDispatcherHolder.class){
            if(!pending && instance == null){
                instance = new JobDispatcherHolder(context);
            }
        }

        if(SelletoLogger.flag){
            // When the logger flag is on, jobPending is flipped from the snapshot value, which
            // changes what later getInstance and init calls do.
            MeasurementJobs.jobPending = !pending;
        }
    }

    static {
        // Decodes the obfuscated error message
        char[] chars = "".toCharArray();
        int i = 0;
        while (i < chars.length) {
            int key;
            // Each character is XORed with a key chosen by its index modulo 7, so the key sequence
            // repeats every seven characters.
            switch (i % 7) {
                case 0:
                    key = 20;
                    break;
                case 1:
                    key = 54;
                    break;
                case 2:
                    key = 81;
                    break;
                case 3:
                    key = 19;
                    break;
                case 4:
                    key = 93;
                    break;
                case 5:
                    key = 46;
                    break;
                default:
                    key = 39;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
            i++;
        }

        errorMessage = new String(chars).intern();
    }
}
