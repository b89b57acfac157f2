/*
 * Static logging helpers that write to Android's Log only while Selleto.loggingEnabled is true;
 * info, warn and the two-argument error also require SelletoProperties.skipConfigCheck to be
 * false. A static initializer fills a seven-entry string table through unpack and decode. The log
 * methods then index that table for their tags and for the fixed pieces of the ANError message.
 */
package com.selleto.android;

import android.util.Log;

import com.androidnetworking.error.ANError;

public final class SelletoLogger {
    // Decoded string table
    private static final String[] encodedStrings;

    /**
     * Flipped by SelletoOptions.Builder's constructor each time a builder is created while
     * skipConfigCheck is set.
     */
    public static boolean logToggle;
    public static boolean flag;
    public static boolean enabled;

    static {
        String[] table = new String[7];
        // unpack returns the next free index, so the second call appends its entries after those
        // of the first.
        int next = unpack("", 14, table, 0);
        unpack("", 17, table, next);
        encodedStrings = table;
    }

    public static void error(String str) {
        if (Selleto.loggingEnabled) {
            Log.e(encodedStrings[0], str);
        }
    }

    

    public static void error(String str, Throwable error) {
        if (!SelletoProperties.skipConfigCheck && Selleto.loggingEnabled) {
            // This overload takes its tag from entry 6, while the other log methods use entry 0.
            Log.e(encodedStrings[6], str, error);
        }
    }

    public static void info(String str) {
        if (!SelletoProperties.skipConfigCheck && Selleto.loggingEnabled) {
            Log.i(encodedStrings[0], str);
        }
    }
    public static void warn(String str) {
        if (!SelletoProperties.skipConfigCheck && Selleto.loggingEnabled) {
            Log.w(encodedStrings[0], str);
        }
    }
    public static void printANError(ANError error) {
        if (Selleto.loggingEnabled) {
            // The message interleaves table entries with the error's code, body and detail, and is
            // sent through info, so it is also dropped while skipConfigCheck is true.
            SelletoLogger.info(encodedStrings[3] + encodedStrings[4] + error.getErrorCode() + encodedStrings[1] + error.getErrorBody()
                    + encodedStrings[5] + error.getErrorDetail() + encodedStrings[2]);
        }
    }

    // Splits a packed string of length-prefixed entries into the table, starting at index; returns the next free index.
    private static int unpack(String packed, int firstLength, String[] table, int index) {
        int entryLength = firstLength;
        int start = 0;
        if (packed.isEmpty()) return index;
        while (true) {
            table[index++] = decode(packed.substring(start, start + entryLength));
            int next = start + entryLength;
            if (next >= packed.length()) {
                return index;
            }
            // The char after each entry is read as the length of the next one; for example, with
            // firstLength 3, "abc" followed by char 2 and "de" yields "abc" and "de" and returns
            // index + 2.
            entryLength = packed.charAt(next);
            start = next + 1;
        }
    }

    // XORs each char of an entry with a repeating seven-value key.
    private static String decode(String entry) {
        char[] chars = entry.toCharArray();
        int position = 0;
        do {
            int key;
            // The key repeats every seven chars; position 8 gives 8 % 7 = 1, which uses key 31.
            switch (position % 7) {
                case 0:
                    key = 29;
                    break;
                case 1:
                    key = 31;
                    break;
                case 2:
                    key = 68;
                    break;
                case 3:
                    key = 117;
                    break;
                case 4:
                    key = 100;
                    break;
                case 5:
                    key = 89;
                    break;
                default:
                    key = 57;
                    break;
            }
            chars[position] = (char) (chars[position] ^ key);
            position++;
        } while (position < chars.length);
        // Interning returns the canonical String instance for the decoded text.
        return new String(chars).intern();
    }
}
