/*
 * Wraps an AppData open helper around one SQLite connection kept in a static field, so every
 * DBHelper instance shares it. getInstance creates the shared helper once and reopens its
 * connection when it is closed. Each delete, query and insert method first calls checkNullDB,
 * which reopens the connection if it is null or closed.
 */
package com.fenlalio.android.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.fenlalio.android.utils.Constants;

public class DBHelper {

    public static DBHelper db_helper = null;
    private final AppData dbHelper;
    public static int no;
    private final Context context;
    /**
     * Static, so a connection opened through any instance is the one all instances use and close.
     */
    private static SQLiteDatabase db;

    /**
     * Lazily creates the shared helper; on later calls it only reopens the connection if
     * dbOpenCheck reports it closed.
     */
    public static DBHelper getInstance(Context mContext) {
        if (db_helper == null) {
            db_helper = new DBHelper(mContext);
            db_helper.open();
        } else if (!db_helper.dbOpenCheck()) {
            db_helper.open();
        }
        return db_helper;
    }

    public DBHelper(Context context) {
        this.context = context;
        dbHelper = new AppData(this.context, Constants.DATABASE_NAME, null, Constants.DATABASE_VERSION);
    }

    public void close() {
        if (db.isOpen()) {
            db.close();
        }
    }

    /**
     * If a writable database cannot be obtained, it falls back to a read-only one, so later writes
     * may fail on that connection.
     */
    public void open() throws SQLiteException {
        try {
            db = dbHelper.getWritableDatabase();
        } catch (Exception e) {
            db = dbHelper.getReadableDatabase();
        }
    }

    /**
     * A null db throws inside the try, so this returns false both for a closed and for a
     * never-opened connection.
     */
    public boolean dbOpenCheck() {
        boolean opened = false;
        try {
            if (db.isOpen()) {
                opened = true;
            }
        } catch (Exception e) {
        }
        return opened;
    }

    public void checkNullDB() {
        if (db == null) {
            open();
        } else if (!dbOpenCheck()) {
            open();
        }
    }

    public void deleteRecords(String table_name, String where_condition, String[] where_args) {
        checkNullDB();
        db.delete(table_name, where_condition, where_args);
    }

    public Cursor getTableCursor(String tableName,
                                 String[] columns,
                                 String selection,
                                 String[] selectionArgs,
                                 String groupBy,
                                 String having,
                                 String orderBy,
                                 String limit) {
        checkNullDB();
        return db.query(false, tableName, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
    }

    public Cursor getResultCurser(String query) {
        checkNullDB();
        return db.rawQuery(query, null);
    }

    /**
     * Returns the row id from insert, or 0 if insert throws.
     */
    public long insertContentVals(String table_name, ContentValues contentValues) {
        checkNullDB();
        long id = 0;
        try {
            id = db.insert(table_name, null, contentValues);
        } catch (Exception e) {

            e.printStackTrace();
        }
        return id;
    }
}
