/*
 * Opens a single-version SQLite database whose name and SQL statements come from a string table
 * decoded once when the class loads. onCreate runs one stored statement, and onUpgrade runs
 * another before calling onCreate again. When the logger toggle is on, onUpgrade also increments
 * EventStore.upgradeCount, the shared counter that EventStore reads.
 */
package com.selleto.android.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.selleto.android.SelletoLogger;

class DatabaseHelper extends SQLiteOpenHelper {
    /**
     * Filled by the static block below; this class reads only slots 0, 1 and 2.
     */
    private static final String[] strings;

    // Decodes the XOR-obfuscated string table.
    static {
        String[] decoded = new String[3];
        int length = ""
                .length();
        // Length of the first chunk; each later chunk's length is the character just after the
        // previous chunk.
        char chunkLength = '\u0019';
        int end = -1;
        int index = 0;
        outer:
        while (true) {
            int start = end + 1;
            // Stops when the next chunk would run past the data, leaving any unfilled slots null.
            if (start + chunkLength > length) { strings = decoded; break; }
            char[] chars = ""
                    .substring(start, start + chunkLength).toCharArray();
            int charCount = chars.length;
            int pos;
            int decode;
            // Each pass XORs the character at pos and moves pos forward by one until pos reaches
            // charCount. For a 3-character chunk the keys used are 68, 80 and 94, for positions 0,
            // 1 and 2.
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
                        // The key depends on the position modulo 7, so the key sequence repeats
                        // every seven characters.
                        switch (keyIndex % 7) {
                            case 0:
                                key = 68;
                                break;
                            case 1:
                                key = 80;
                                break;
                            case 2:
                                key = 94;
                                break;
                            case 3:
                                key = 122;
                                break;
                            case 4:
                                key = 57;
                                break;
                            case 5:
                                key = 32;
                                break;
                            default:
                                key = 106;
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
                    int nextIndex = index + 1;
                    decoded[index] = value;
                    // The next chunk starts at end + 1, which skips the length character read
                    // here.
                    end = start + chunkLength;
                    if (end < length) {
                        chunkLength = ""
                                .charAt(end);
                        index = nextIndex;
                        break;
                    }
                    strings = decoded;
                    break outer;
                }
                decode = 1;
            }
        }
    }

    /**
     * Static fields initialize in source order, so this line must stay below the decoding block.
     */
    private static final String DATABASE_NAME = strings[2];
    private static final int DATABASE_VERSION = 1;

    DatabaseHelper(final Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(final SQLiteDatabase db) {
        db.execSQL(strings[1]);
    }

    @Override
    public void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
        // The counter is read before the statements run, so the stored value is one more than it
        // was before the upgrade.
        int count = EventStore.upgradeCount;
        db.execSQL(strings[0]);
        onCreate(db);
        if (SelletoLogger.logToggle) {
            count++;
            EventStore.upgradeCount = count;
        }
    }
}
