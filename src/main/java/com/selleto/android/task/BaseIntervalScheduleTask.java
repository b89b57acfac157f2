package com.selleto.android.task;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.selleto.android.SelletoLogger;

@SuppressWarnings({"unused", "WeakerAccess"})
public abstract class BaseIntervalScheduleTask extends BaseTask {
    private static final String[] STRINGS;
    private final String intervalKey = STRINGS[1];
    private String countKey = STRINGS[2];
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;
    private boolean runFirst = false;

    // Decodes the packed string table: a 13-char chunk first, then length-prefixed chunks
    static {
        String packed = "";
        String[] strings = new String[3];
        int count = 0;
        int start = 0;
        int length = '\r';
        while (true) {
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

    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        int index = 0;
        do {
            int key;
            switch (index % 7) {
                case 0:
                    key = 46;
                    break;
                case 1:
                    key = 114;
                    break;
                case 2:
                    key = 82;
                    break;
                case 3:
                    key = 8;
                    break;
                case 4:
                    key = 21;
                    break;
                case 5:
                    key = 72;
                    break;
                default:
                    key = 9;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
            index++;
        } while (index < chars.length);
        return new String(chars).intern();
    }

    public BaseIntervalScheduleTask(Context context, String taskName) {
        super(context);
        this.countKey = taskName.toUpperCase() + countKey;
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
        this.editor = this.preferences.edit();
        if (flag != 0) {
            SelletoLogger.enabled = !SelletoLogger.enabled;
        }
    }

    /**
     * Sets the interval count when a task will be initiated when crossed.
     * For example: If the count is set to 5, after the task is initiated at 5th count,
     * it will not be initiated until the 10th count.
     *
     * @param count The interval; values below one are stored as zero
     */
    protected void setInterval(int count) {
        //Set the interval key
        editor.putInt(STRINGS[0], count <= 0 ? 0 : count).commit();
    }

    protected void resetCount() {
        setCount(0);
    }

    /**
     * Returns the task count
     */
    protected int getCount() {
        return preferences.getInt(countKey, 0);
    }

    protected void setCount(int count) {
        //Only non-negative counts are stored
        if (count >= 0)
            editor.putInt(countKey, count).commit();
    }

    protected void incrementCount() {
        int count = getCount();
        setCount(count + 1);
    }

    /**
     * Returns true when the count is a multiple of a positive interval
     */
    public boolean canDoTask() {
        return getInterval() > 0 && (getCount() % getInterval()) == 0;
    }

    /**
     * Execute a task every count.
     *
     * @param count The count when it will be executed
     */
    public BaseIntervalScheduleTask doEvery(int count) {
        setInterval(count);
        return this;
    }


    /**
     * Makes the task execute at first
     * before its original counting procedure
     */
    public BaseIntervalScheduleTask doFirst() {
        runFirst = true;
        return this;
    }

    public abstract void doTask();

    public void execute() {
        if (flag != 0) {
            if (runFirst)
                doTask();
            onNotYet();
            return;
        }

        int count = getCount();

        //Execute the task once before any counting has happened
        if (runFirst && count == 0) {
            incrementCount();
            doTask();
            return;
        }

        //Reset counter to prevent overflowing
        if (count >= Integer.MAX_VALUE)
            resetCount();

        //Increment the task executed count
        incrementCount();

        //Check if interval is reached
        if (canDoTask()) {
            //If true, execute the task
            doTask();
        } else {
            //If false, report that the task is not due yet
            onNotYet();
        }
    }

    public Context getContext() {
        return context;
    }

    public int getInterval() {
        return preferences.getInt(STRINGS[0], 0);
    }

    public SharedPreferences getPreferences() {
        return preferences;
    }

    public abstract void onNotYet();
}
