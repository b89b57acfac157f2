/*
 * Stores game scores in a SQLite file; table_point_color is the only table these methods read or
 * write. savePoint inserts a score while the table reports fewer than ten rows and afterwards
 * overwrites the lowest row only when the new score beats it, while getPoints and getMaxPoint read
 * scores highest first. Reads catch and print exceptions and return an empty list, null or 0
 * instead of throwing.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.pelnonex.optimizer.ramcleaner.base.MemoryApplication;

import java.util.ArrayList;
import java.util.List;

public class PointDatabase extends SQLiteOpenHelper {

    /**
     * Lazily created from MemoryApplication.instance on the first getInstance call; the public
     * constructor can still build separate helpers for the same file.
     */
    private static PointDatabase instance;

    public PointDatabase(Context context) {
        super(context, "inapp.db", null, 1);
    }

    public static PointDatabase getInstance() {
        if (instance == null) {
            instance = new PointDatabase(MemoryApplication.instance);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Both tables share one schema: an autoincrement _id plus point and time columns declared
        // LONG.
        String sql = "CREATE TABLE IF NOT EXISTS " + "table_point_2048" + "(_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "point" + " LONG, " + "time" + " LONG)";
        db.execSQL(sql);
        String colorSql = "CREATE TABLE IF NOT EXISTS " + "table_point_color" + "(_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "point" + " LONG, " + "time" + " LONG)";
        db.execSQL(colorSql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops both tables and recreates them, so all stored scores are lost
        // on upgrade.
        if (oldVersion != newVersion) {
            db.execSQL("DROP TABLE IF EXISTS " + "table_point_2048");
            db.execSQL("DROP TABLE IF EXISTS " + "table_point_color");
            onCreate(db);
        }
    }

    public List<PointRecord> getPoints() {
        List<PointRecord> list = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = null;
        try {
            // Sorted highest score first, which gives the leaderboard its ranking order; the _id
            // column is not copied into the records.
            cursor = db.rawQuery("SELECT * FROM table_point_color ORDER BY point DESC", null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    PointRecord record = new PointRecord();
                    record.point = cursor.getLong(cursor.getColumnIndex("point"));
                    record.time = cursor.getLong(cursor.getColumnIndex("time"));
                    list.add(record);
                } while (cursor.moveToNext());
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * Returns the lowest-scoring row with its _id, which savePoint needs to overwrite it; null
     * when the table is empty or the query fails.
     */
    private PointRecord getMinRecord() {
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("SELECT * FROM table_point_color ORDER BY point ASC LIMIT 1", null);
            if (cursor != null && cursor.moveToFirst()) {
                PointRecord record = new PointRecord();
                record.point = cursor.getLong(cursor.getColumnIndex("point"));
                record.time = cursor.getLong(cursor.getColumnIndex("time"));
                record.id = cursor.getInt(cursor.getColumnIndex("_id"));
                return record;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Returns the highest score, or 0 when the table is empty or the query fails, so an empty
     * table and a top score of 0 look the same.
     */
    public long getMaxPoint() {
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("SELECT * FROM table_point_color ORDER BY point DESC LIMIT 1", null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getLong(cursor.getColumnIndex("point"));
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return 0L;
    }

    /**
     * Counts rows by fetching them all and reading the cursor size; returns 0 when the query
     * fails.
     */
    private int getRecordCount() {
        int count = 0;
        try {
            SQLiteDatabase db = getReadableDatabase();
            Cursor cursor = db.rawQuery("SELECT  * FROM table_point_color", null);
            count = cursor.getCount();
            cursor.close();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return count;
    }

    public void savePoint(PointRecord record) {
        try {
            int count = getRecordCount();
            // Example: with 7 rows the score is inserted as an eighth; with 10 rows the lowest is
            // looked up instead.
            if (count < 10) {
                SQLiteDatabase db = getWritableDatabase();
                ContentValues values = new ContentValues();
                values.put("point", record.point);
                values.put("time", record.time);
                db.insert("table_point_color", null, values);
                db.close();
            } else {
                // table is full: replace the lowest score if the new one beats it
                PointRecord minRecord = getMinRecord();
                System.out.println("minPoint = " + minRecord.point);
                // Strictly greater only: with a lowest score of 120, a new 150 overwrites that row
                // in place while a new 120 is dropped.
                if (minRecord != null && record.point > minRecord.point) {
                    SQLiteDatabase db = getWritableDatabase();
                    ContentValues values = new ContentValues();
                    values.put("point", record.point);
                    values.put("time", record.time);
                    String where = "_id = ?";
                    // Updating by the minimum row's _id replaces both point and time, keeping the
                    // row count unchanged.
                    db.update("table_point_color", values, where, new String[]{String.valueOf(minRecord.id)});
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
