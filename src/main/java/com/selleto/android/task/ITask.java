/*
 * Contract for tasks that TaskFactory builds by reflection. The taskKey constant is computed when
 * the interface initialises: initTaskKey XORs each char with keyAt's seven-position cycle.
 */
package com.selleto.android.task;

import android.os.Bundle;

public interface ITask {
    String taskKey =  initTaskKey();

    String api();

    String devKey();

    void doTask(Bundle extras);

    public static String initTaskKey() {
        char[] result = decode("");
        return new String(result).intern();
    }

    static char[] decode(String encoded)
    {
        char[] chars = encoded.toCharArray();

        int index = 0;
        do
        {
            chars[index] = (char)(chars[index] ^ keyAt(index));
            index++;
        }
        while (chars.length > index);

        return chars;
    }

    /**
     * Positions 0 to 5 in each cycle have their own cases; position 6 falls through to the final
     * return.
     */
    static int keyAt(int index)
    {
        switch (index%7)
        {
            case 0:
                return 88;

            case 1:
                return 32;

            case 2:
                return 43;

            case 3:
                return 14;

            case 4:
                return 109;

            case 5:
                return 58;

        }
        return 110;
    }
}
