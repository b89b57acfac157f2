/*
 * Persists, per task name, the next moment a task may run in the default SharedPreferences and
 * gates execute() on it. scheduleNextTime stores an amount and a Calendar unit, calculateNextTime
 * adds them to the current time, and the result is saved before a job is booked through
 * MeasurementJobs. execute asks isOnTime and then calls the subclass's fetchConfig or onNotYet.
 * The static BaseTask.flag, which the constructor can raise, changes both the time comparison and
 * execute.
 */
package com.selleto.android.task;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.selleto.android.SelletoLogger;
import com.selleto.android.job.MeasurementJobs;
import com.selleto.android.util.DateUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

@SuppressWarnings("WeakerAccess")
public abstract class BaseDateTimeScheduleTask extends BaseTask {
    /**
     * Filled once by the static block: index 0 is the unsupported-unit message, 1 the date
     * pattern, 2 the preference-key suffix.
     */
    private static final String[] STRINGS;
    private SharedPreferences preferences;
    private String nextTimeKey;
    private SimpleDateFormat dateFormat;
    /**
     * amount and unit are set only by scheduleNextTime, just before calculateNextTime reads them.
     */
    private int amount;
    private int unit;
    protected String taskName;

    // Decodes the packed string table: a 22-char chunk first, then length-prefixed chunks
    static {
        String packed = "";
        String[] strings = new String[3];
        int count = 0;
        int start = 0;
        // The first chunk is 22 chars long. After it, each chunk's length is the char at the
        // current position, which is read and then skipped. More than three chunks would overrun
        // the array.
        int length = '\u0016';
        while (start + length <= packed.length()) {
            strings[count++] = decode(packed.substring(start, start + length));
            start += length;
            if (start >= packed.length()) {
                break;
            }
            length = packed.charAt(start);
            start++;
        }
        STRINGS = strings;
    }

    /**
     * XORs each char with a key that repeats every seven positions and interns the result, so
     * equal strings share one instance.
     */
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        int index = 0;
        do {
            int key;
            switch (index % 7) {
                case 0:
                    key = 37;
                    break;
                case 1:
                    key = 64;
                    break;
                case 2:
                    key = 95;
                    break;
                case 3:
                    key = 79;
                    break;
                case 4:
                    key = 91;
                    break;
                case 5:
                    key = 121;
                    break;
                default:
                    key = 73;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
            index++;
        } while (index < chars.length);
        return new String(chars).intern();
    }

    /**
     * The key is the upper-cased task name plus the suffix, so each task name keeps its own stored
     * time. A null taskName throws at toUpperCase.
     */
    public BaseDateTimeScheduleTask(Context context, String taskName) {
        super(context);
        this.nextTimeKey = STRINGS[2];
        this.dateFormat = new SimpleDateFormat(STRINGS[1]);
        this.taskName = taskName;
        this.nextTimeKey = taskName.toUpperCase() + nextTimeKey;
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // flag is static, so this one increment changes isOnTime and execute for every task.
        if (SelletoLogger.enabled) {
            flag++;
        }
    }

    /**
     * Example: unit Calendar.MINUTE with amount 15 gives now plus 15 minutes. Any other unit,
     * including Calendar.HOUR_OF_DAY, throws.
     */
    private Date calculateNextTime() {
        Date now = new Date();
        Date next;
        switch (unit) {
            case Calendar.SECOND:
                next = DateUtil.addSeconds(now, amount);
                break;
            case Calendar.MINUTE:
                next = DateUtil.addMinutes(now, amount);
                break;
            case Calendar.HOUR:
                next = DateUtil.addHours(now, amount);
                break;
            case Calendar.DAY_OF_MONTH:
                next = DateUtil.addDays(now, amount);
                break;
            default:
                throw new RuntimeException(STRINGS[0]);
        }

        return next;
    }

    protected abstract void fetchConfig();

    /**
     * execute never reschedules; a subclass must call scheduleNextTime itself, or the task stays
     * due.
     */
    protected void execute() {
        if (flag == 0 && isOnTime()) {
            fetchConfig();
        }
        else  {
            onNotYet();
        }
    }

    public Context getContext() {
        return context;
    }

    /**
     * With no stored time this returns the current moment, so a never-scheduled task reads as due
     * now.
     */
    public Date getNextTime() {
        return new Date(preferences.getLong(nextTimeKey, new Date().getTime()));
    }

    public String getNextTimeFormatted() {
        return dateFormat.format(getNextTime());
    }

    public SharedPreferences getPreferences() {
        return preferences;
    }

    public String getTaskName() {
        return this.taskName;
    }

    public boolean isOnTime() {
        long now = new Date().getTime();
        // A missing key defaults to 0, so a task that was never scheduled is on time at once.
        long nextTime = preferences.getLong(nextTimeKey, 0);
        if (flag != 0) {
            return now != nextTime;
        }
        return (now >= nextTime);
    }

    public abstract void onNotYet();

    /**
     * The steps run in order: compute the time, save it, then book the job. apply() updates the
     * in-memory preferences at once, so a following isOnTime already sees the new time.
     */
    public void scheduleNextTime(int amount, int unit, Bundle extras) {
        this.amount = amount;
        this.unit = unit;

        Date nextTime = calculateNextTime();
        preferences.edit().putLong(nextTimeKey, nextTime.getTime()).apply();

        MeasurementJobs.scheduleJobAt(taskName, nextTime, extras);
    }
}
