/*
 * Holds one tracked entry, a key, a value, a date kept as text and a count, and turns it into
 * ContentValues for a row. Dates pass through DateUtil in both directions, except in setDateText,
 * which stores raw text. Column names and messages come from an eleven-entry table that the static
 * initializer builds from two packed sources, and toContentValues chooses its fields by
 * EventStore.upgradeCount.
 */
package com.selleto.android.data;

import android.content.ContentValues;
import android.text.TextUtils;

import com.selleto.android.SelletoLogger;
import com.selleto.android.util.DateUtil;

import java.sql.Timestamp;
import java.util.Date;

public class TrackingRecord {
    private String key;
    private String value;
    /**
     * Kept as formatted text; getDate parses it again on each call.
     */
    private String date;
    private Integer count;

    public TrackingRecord() {
    }

    public TrackingRecord(String key, String value, Date date, Integer count) {
        this.key = key;
        this.value = value;
        this.date = DateUtil.dateToStr(date);
        this.count = count;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public Date getDate() {
        return DateUtil.strToDate(date);
    }

    public void setDate(Date date) {
        this.date = DateUtil.dateToStr(date);
    }

    /**
     * Bypasses DateUtil, so the text must be in a form that getDate can parse.
     */
    public void setDateText(String date) {
        this.date = date;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    /**
     * With flag 0, an empty key throws, and a stored date is used as is, with the count; otherwise
     * the current time is written. With any other flag, the date is put only when the key is
     * non-empty, then the current time and the count.
     */
    public ContentValues toContentValues() {
        int flag = EventStore.upgradeCount;
        ContentValues values = new ContentValues();
        boolean empty = TextUtils.isEmpty(key);
        if (flag == 0) {
            if (empty) {
                // TextUtils.isEmpty is true for both null and "", so either kind of key ends here.
                throw new NullPointerException(strings[7]);
            }
            values.put(strings[9], key);
            values.put(strings[5], value);
            // a stored date replaces the current timestamp
            if (!TextUtils.isEmpty(date)) {
                values.put(strings[2], date);
                values.put(strings[8], count);
                return values;
            }
        } else if (!empty) {
            values.put(strings[2], date);
            SelletoLogger.logToggle = !SelletoLogger.logToggle;
        }
        // Timestamp.toString yields the yyyy-mm-dd hh:mm:ss.fffffffff form.
        Timestamp timestamp = new Timestamp(new Date().getTime());
        values.put(TIMESTAMP_COLUMN, timestamp.toString());      
        // A null count is stored as a null value.
        values.put(strings[8], count);
        return values;
    }
    
    public static final String ID_COLUMN;
    public static final String VALUE_COLUMN;
    public static final String TIMESTAMP_COLUMN;
    public static final String TYPE_COLUMN;
    public static final String COUNT_COLUMN;
    public static final String KEY_COLUMN;
    private static final String [] strings; 

    static {
    	// Both sources fill one array, and the second unpack continues at the index returned by
    	// the first.
    	String[] decoded = new String[11];
    	int next = unpack("", decoded, 0);
    	unpack("", decoded, next);
    	strings = decoded;
    	ID_COLUMN = strings[10];
    	VALUE_COLUMN = strings[0];
    	TIMESTAMP_COLUMN = strings[4];
    	TYPE_COLUMN = strings[6];
    	COUNT_COLUMN = strings[3];
    	KEY_COLUMN = strings[1];

    }

    // unpacks length-prefixed chunks (the first one is 2 chars long) into out, returns the next free index
    private static int unpack(String packed, String[] out, int index) {
        int start = 0;
        int length = 2;
        // An empty source adds nothing and returns index unchanged.
        if (packed.isEmpty()) return index;
        while (true) {
            out[index++] = decode(packed.substring(start, start + length));
            int end = start + length;
            if (end >= packed.length()) {
                return index;
            }
            length = packed.charAt(end);
            start = end + 1;
        }
    }

    /**
     * Same position-modulo-7 XOR pass as the map file's decode, with its own masks.
     */
    private static String decode(String chunk) {
        char[] chars = chunk.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 76;
                    break;
                case 1:
                    mask = 93;
                    break;
                case 2:
                    mask = 103;
                    break;
                case 3:
                    mask = 57;
                    break;
                case 4:
                    mask = 7;
                    break;
                case 5:
                    mask = 35;
                    break;
                default:
                    mask = 12;
                    break;
            }
            chars[i] = (char) (chars[i] ^ mask);
        }
        return new String(chars).intern();
    }
}
