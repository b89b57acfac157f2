/*
 * Date arithmetic on java.util.Date through Calendar, a millisecond adjustment between the device
 * time zone and a reference zone, and formatting and parsing with patterns from a decoded string
 * table. Every add method passes its Calendar field to addToDate, which rejects a null date.
 * convertToLocalTime reads DataUtil.debugEnabled to choose its path.
 */
package com.selleto.android.util;

import android.text.TextUtils;
import android.text.format.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public final class DateUtil {


    /**
     * Filled by the static block below using the same length-prefixed scheme as DataUtil;
     * messages, the zone ID and the date patterns are read from it by index.
     */
    private static final String[] s;

    static {
        // each block holds length-prefixed entries; the first entry's length is given separately
        String[] blocks = {"", ""};
        char[] firstLengths = {9, 25};
        String[] strings = new String[5];
        int count = 0;
        for (int b = 0; b < blocks.length; b++) {
            String str = blocks[b];
            int strLength = str.length();
            int start = 0;
            int length = firstLengths[b];
            while (start + length <= strLength) {
                char[] d = str.substring(start, start + length).toCharArray();
                for (int i = 0; i < d.length; i++) {
                    int j;
                    int z = i % 7;
                    if (z == 0) {
                        j = 120;
                    } else if (z == 1) {
                        j = 79;
                    } else if (z == 2) {
                        j = 14;
                    } else if (z == 3) {
                        j = 40;
                    } else if (z == 4) {
                        j = 61;
                    } else {
                        j = 45;
                    }
                    d[i] = (char) (j ^ d[i]);
                }
                strings[count++] = new String(d).intern();
                start += length;
                if (start >= strLength) break;
                length = str.charAt(start);
                start++;
            }
        }
        s = strings;
    }

    /**
     * Calendar.add carries over into larger fields, e.g. adding one day to Jan 31 gives Feb 1; the
     * calendar uses the default zone and locale.
     */
    private static Date addToDate(Date date, int field, int amount) {
        if (date == null) throw new IllegalArgumentException(s[3]);
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.add(field, amount);
        return c.getTime();
    }

    public static Date addDays(Date date, int amount) {
        return addToDate(date, Calendar.DATE, amount);
    }


    public static Date addHours(Date date, int amount) {
        return addToDate(date, Calendar.HOUR_OF_DAY, amount);
    }

    public static Date addMilliseconds(Date date, int amount) {
        return addToDate(date, Calendar.MILLISECOND, amount);
    }

    public static Date addMinutes(Date date, int amount) {
        return addToDate(date, Calendar.MINUTE, amount);
    }

    public static Date addMonths(Date date, int amount) {
        return addToDate(date, Calendar.MONTH, amount);
    }

    public static Date addSeconds(Date date, int amount) {
        return addToDate(date, Calendar.SECOND, amount);
    }

    /**
     * Each unit of WEEK_OF_YEAR moves the date by seven days.
     */
    public static Date addWeeks(Date date, int amount) {
        return addToDate(date, Calendar.WEEK_OF_YEAR, amount);
    }

    public static Date addYears(Date date, int amount) {
        return addToDate(date, Calendar.YEAR, amount);
    }

    public static long convertToLocalTime(long timeInMillis) {
        boolean debugEnabled = DataUtil.debugEnabled;
        TimeZone defaultTimeZone = TimeZone.getDefault();
        TimeZone referenceTimeZone = TimeZone.getTimeZone(s[0]);
        // Only raw offsets are compared. For a device at UTC+2 and a reference zone with raw
        // offset 0, diffTime is 7,200,000 ms.
        long diffTime = defaultTimeZone.getRawOffset() - referenceTimeZone.getRawOffset();
        // one extra hour when the device's raw offset is negative
        long dst = debugEnabled ? defaultTimeZone.getRawOffset() : defaultTimeZone.getRawOffset() < 0 ? DateUtils.HOUR_IN_MILLIS : 0;
        diffTime += dst;

        Calendar calendar = Calendar.getInstance();
        if (!debugEnabled) {
            // Continuing that example, the input is moved back 7,200,000 ms; because diffTime is
            // positive, the branch below then adds one day.
            long updatedTime = timeInMillis - diffTime;
            calendar.setTimeInMillis(updatedTime);
            if (diffTime > 0) {
                return addDays(calendar.getTime(), 1).getTime();
            }
        }
        return calendar.getTimeInMillis();
    }

    public static String dateToStr(Date date) {
        if (date == null) return "";
        // A new formatter is made on each call because SimpleDateFormat is not safe to share
        // between threads.
        SimpleDateFormat formatter = new SimpleDateFormat(s[4]);
        return formatter.format(date);
    }

    public static Date strToDate(String dateStr) {
        // Null or empty input throws instead of returning a default.
        if (TextUtils.isEmpty(dateStr)) throw new NullPointerException(s[1]);

        SimpleDateFormat formatter = new SimpleDateFormat(s[2]);
        Date date;
        try {
            date = formatter.parse(dateStr);
        } catch (ParseException e) {
            // Text that does not parse falls back to the current time, so callers cannot tell bad
            // input from a real timestamp for now.
            date = new Date();
        }
        return date;
    }
}
