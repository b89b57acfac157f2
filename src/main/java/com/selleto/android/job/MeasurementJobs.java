/*
 * Schedules and cancels MeasurementService jobs through the shared dispatcher from
 * JobDispatcherHolder, so JobDispatcherHolder.init must have run first. Each job carries its tag
 * in its extras bundle under a key from the decoded table, so the service can tell which work to
 * run. Its dispatcher tag is that tag plus a suffix. Both schedulers replace a pending job that
 * has the same dispatcher tag and use exponential retry.
 */
package com.selleto.android.job;

import android.os.Bundle;

import com.selleto.android.SelletoLogger;
import com.selleto.android.measurement.MeasurementService;
import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.firebase.jobdispatcher.Job;
import com.firebase.jobdispatcher.RetryStrategy;
import com.firebase.jobdispatcher.Trigger;

import java.util.Date;
import java.util.concurrent.TimeUnit;

public class MeasurementJobs {

    /**
     * Read by both classes in this package. While it is true, scheduleJobAt skips creating a
     * Bundle and skips its past-date check, and JobDispatcherHolder neither creates an instance
     * nor insists on one.
     */
    public static boolean jobPending;
    /**
     * Filled once by the static initializer below. Indexes 0 and 4 are extras keys, 1 and 2 are
     * tag suffixes, and 3 is an error message.
     */
    private static final String[] strings;

    public static void scheduleJob(String tag, Bundle params){
        if(params == null){
            params = new Bundle();
        }

        // A Bundle passed in by the caller is changed in place and becomes the job's extras.
        params.putString(strings[4], tag);

        FirebaseJobDispatcher dispatcher = JobDispatcherHolder.getInstance().getDispatcher();
        // The job runs within zero to five seconds of scheduling. Because of setReplaceCurrent, a
        // second call with the same tag replaces the pending job instead of adding another.
        dispatcher.mustSchedule(dispatcher.newJobBuilder()
                .setService(MeasurementService.class)
                .setTag(tag + strings[2])
                .setExtras(params)
                .setTrigger(Trigger.executionWindow(0, 5))
                .setLifetime(2)
                .setReplaceCurrent(true)
                .setRetryStrategy(RetryStrategy.DEFAULT_EXPONENTIAL)
                .setConstraints(new int[] { 2 })
                .build());
    }

    public static void scheduleJobAt(String tag, Date untilWhen, Bundle params){
        boolean pending = jobPending;
        if(!pending && params == null){
            params = new Bundle();
        }

        params.putString(strings[0], tag);

        FirebaseJobDispatcher dispatcher = JobDispatcherHolder.getInstance().getDispatcher();
        Job.Builder jobBuilder = dispatcher.newJobBuilder()
                .setService(MeasurementService.class)
                .setTag(tag + strings[1])
                .setExtras(params)
                .setReplaceCurrent(true)
                .setLifetime(2)
                .setRetryStrategy(RetryStrategy.DEFAULT_EXPONENTIAL)
                .setConstraints(new int[] { 2 });

        Date now = new Date();
        if(pending || untilWhen != null){
            // With jobPending set, the start stays at this comparison's result of -1, 0 or 1
            // instead of becoming a delay.
            int timeWindowStart = Long.compare(untilWhen.getTime(), now.getTime());
            if(!pending){
                if(timeWindowStart < 0){
                    throw new NullPointerException(strings[3]);
                }
                // Seconds are truncated: a date 90,500 ms ahead gives a start of 90 and, below, a
                // window of 90 to 100 seconds.
                timeWindowStart = (int) TimeUnit.MILLISECONDS.toSeconds(untilWhen.getTime() - now.getTime());
            }

            int timeWindowEnd = timeWindowStart + 10;
            jobBuilder.setTrigger(Trigger.executionWindow(timeWindowStart, timeWindowEnd));
            dispatcher.mustSchedule(jobBuilder.build());

            if(pending){
                SelletoLogger.flag = !SelletoLogger.flag;
            }

            return;
        }

        // Reached when untilWhen is null and jobPending is false.
        throw new NullPointerException(strings[3]);
    }

    /**
     * Expects the full dispatcher tag, including the suffix the scheduler appended, and returns
     * the dispatcher's result code.
     */
    public static int cancelJob(String jobTag){
        FirebaseJobDispatcher dispatcher = JobDispatcherHolder.getInstance().getDispatcher();
        return dispatcher.cancel(jobTag);
    }

    static {
        // Decodes the obfuscated string table, stored as two blocks of length-prefixed parts
        String[] decoded = new String[5];
        String data = "";
        int dataLength = data.length();
        int partLength = '\t';
        int start = 0;
        int count = 0;
        boolean secondBlock = false;
        // The data is a run of parts. The first part's length is given up front, and each later
        // part is preceded by one char that holds its length. When a block runs out, decoding
        // moves once to a second block with its own starting length, and parts from both blocks
        // fill decoded in order.
        while (start + partLength <= dataLength) {
            char[] chars = data.substring(start, start + partLength).toCharArray();
            int i = 0;
            do {
                int key;
                switch (i % 7) {
                    case 0:
                        key = 106;
                        break;
                    case 1:
                        key = 74;
                        break;
                    case 2:
                        key = 124;
                        break;
                    case 3:
                        key = 32;
                        break;
                    case 4:
                        key = 127;
                        break;
                    case 5:
                        key = 48;
                        break;
                    default:
                        key = 25;
                        break;
                }
                chars[i] = (char) (chars[i] ^ key);
                i++;
            } while (i < chars.length);
            decoded[count++] = new String(chars).intern();

            int next = start + partLength;
            if (next < dataLength) {
                partLength = data.charAt(next);
                start = next + 1;
            } else if (!secondBlock) {
                data = "";
                dataLength = data.length();
                partLength = '\u0015';
                start = 0;
                secondBlock = true;
            } else {
                break;
            }
        }

        strings = decoded;
    }
}
