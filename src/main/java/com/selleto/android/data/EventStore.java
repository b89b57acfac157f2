package com.selleto.android.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.selleto.android.SelletoLogger;
import com.selleto.android.util.DateUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class EventStore {
    public static int upgradeCount = 0;
    private static EventStore instance;
    private DatabaseHelper dbHelper;
    private Context context;

    private EventStore(final Context context) {
        this.context = context;
        dbHelper = new DatabaseHelper(context);
    }

    public synchronized static EventStore getInstance(final Context context) {
        if (instance == null) {
            synchronized (EventStore.class) {
                instance = new EventStore(context);
            }
        }
        return instance;
    }

    public long insert(final TrackingRecord record) {
        final SQLiteDatabase db = dbHelper.getWritableDatabase();
        try {
            final ContentValues values = record.toContentValues();
            final long id = db.replace(strings[11], null, values);
            db.close();
            return id;
        } catch (final Exception e) {
            SelletoLogger.error(e.getMessage(), e);
            return -1;
        }
    }

    public List<TrackingRecord> getAll() {
        final int count = EventStore.upgradeCount;
        final List<TrackingRecord> records = new ArrayList<TrackingRecord>();
        final String selectQuery = strings[8];

        try (SQLiteDatabase db = dbHelper.getReadableDatabase(); Cursor c = db.rawQuery(selectQuery, null)) {

            if (0 == count) {
                if (c.moveToFirst()) {
                    do {
                        final TrackingRecord tr = new TrackingRecord();
                        tr.setKey(c.getString(c.getColumnIndex(strings[4])));
                        tr.setValue(c.getString(c.getColumnIndex(strings[12])));
                        tr.setDateText(c.getString(c.getColumnIndex(strings[15])));
                        tr.setCount(c.getInt(c.getColumnIndex(strings[0])));
                        records.add(tr);
                    } while (c.moveToNext());
                }
            }
        } catch (final Exception e) {
            SelletoLogger.error(e.getMessage(), e);
        }
        return records;
    }

    public boolean deleteByKey(final String key) {
        final int count = EventStore.upgradeCount;
        boolean result = false;
        final boolean empty = TextUtils.isEmpty(key);
        if (0 != count)
            return empty;
        if (empty)
            return result;
        try {
            final SQLiteDatabase db = dbHelper.getWritableDatabase();
            final int affected = db.delete(strings[6], strings[4] + " = ?", new String[]{key});
            db.close();
            if (affected <= 0)
                return result;
            result = true;
        } catch (final Exception e) {
            SelletoLogger.error(e.getMessage(), e);
        }

        return result;
    }

    public List<TrackingRecord> getForToday() {
        final String currentDate = DateUtil.dateToStr(new Date());
        final int count = EventStore.upgradeCount;
        final List<TrackingRecord> records = new ArrayList<TrackingRecord>();
        final String selectQuery = strings[1] + currentDate + strings[13] + strings[5] + strings[14];
        try (SQLiteDatabase db = dbHelper.getReadableDatabase(); Cursor c = db.rawQuery(selectQuery, null)) {

            if (0 == count) {
                if (c.moveToFirst()) {
                    do {
                        final TrackingRecord tr = new TrackingRecord();
                        tr.setKey(c.getString(c.getColumnIndex(strings[3])));
                        tr.setValue(c.getString(c.getColumnIndex(strings[7])));
                        tr.setDateText(c.getString(c.getColumnIndex(strings[5])));
                        tr.setCount(c.getInt(c.getColumnIndex(strings[2])));
                        records.add(tr);
                    } while (c.moveToNext());
                }
            }
        } catch (final Exception e) {
            SelletoLogger.error(e.getMessage(), e);
        }
        return records;
    }

    public int deleteExpired() {
        final String currentDate = DateUtil.dateToStr(DateUtil.addDays(new Date(), -1));
        try {
            final String whereClause = strings[9] + currentDate + "";
            final SQLiteDatabase db = dbHelper.getWritableDatabase();
            final int affected = db.delete(strings[11], whereClause, null);
            db.close();
            return affected;
        } catch (final Exception e) {
            SelletoLogger.error(e.getMessage(), e);
            return -1;
        }
    }

    public void close() {
        dbHelper.close();
    }

    private static final String[] strings;

    // Decodes the XOR-obfuscated string table.
    static {
        String[] decoded = new String[16];
        String data = "";
        int length = ""
                .length();
        char chunkLength = '\n';
        int index = 0;
        int end = -1;
        outer:
        while (true) {
            int start = end + 1;
            if (start + chunkLength > length) { strings = decoded; break; }
            String chunk = data.substring(start, start + chunkLength);
            int stage = -1;
            while (true) {
                char[] chars = chunk.toCharArray();
                int charCount = chars.length;
                int pos;
                int decode;
                if (charCount <= 1) {
                    pos = 0;
                    decode = 1;
                } else {
                    pos = 0;
                    decode = 0;
                }
                while (true) {
                    if (decode != 0) {
                        int keyIndex = pos;
                        while (true) {
                            char ch = chars[pos];
                            int key;
                            switch (keyIndex % 7) {
                                case 0:
                                    key = 13;
                                    break;
                                case 1:
                                case 3:
                                    key = 81;
                                    break;
                                case 2:
                                    key = 1;
                                    break;
                                case 4:
                                    key = 5;
                                    break;
                                case 5:
                                    key = 82;
                                    break;
                                default:
                                    key = 14;
                                    break;
                            }
                            chars[pos] = (char) (ch ^ key);
                            keyIndex++;
                            if (charCount != 0) {
                                break;
                            }
                            pos = charCount;
                        }
                        pos = keyIndex;
                        decode = 0;
                        continue;
                    }
                    if (charCount <= pos) {
                        String value = new String(chars).intern();
                        int next;
                        if (stage != 0) {
                            int nextIndex = index + 1;
                            decoded[index] = value;
                            end = start + chunkLength;
                            if (end < length) {
                                chunkLength = data.charAt(end);
                                index = nextIndex;
                                continue outer;
                            }
                            length = "".length();
                            data = "";
                            index = nextIndex;
                            next = -1;
                            chunkLength = '\u0005';
                        } else {
                            int nextIndex = index + 1;
                            decoded[index] = value;
                            next = start + chunkLength;
                            if (next >= length) {
                                strings = decoded;
                                break outer;
                            }
                            chunkLength = data.charAt(next);
                            index = nextIndex;
                        }
                        start = next + 1;
                        chunk = data.substring(start, start + chunkLength);
                        stage = 0;
                        break;
                    }
                    decode = 1;
                }
            }
        }
    }
}
