/*
 * Checks the database helper against a real file. The singleton opens the app database, and a
 * table created through a second helper on the same file is then written and queried through the
 * singleton. A call made after close opens the database again.
 */
package com.fenlalio.android.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DBHelperTest {

    /**
     * Each cursor is closed right after counting, so no cursor stays open when the database is
     * closed later.
     */
    private static int count(Cursor cursor) {
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    // DBHelper opens fenlalioDb.db through AppData, runs its queries on it, and reopens
    // it after a close.
    @Test
    public void opensTheAppDatabaseAndRunsItsQueries() {
        Context context = RuntimeEnvironment.getApplication();
        // Clearing the static instance makes getInstance build and open a new helper instead of
        // reusing one left by an earlier test.
        DBHelper.db_helper = null;
        DBHelper db = DBHelper.getInstance(context);
        assertTrue(db.dbOpenCheck());
        assertTrue(context.getDatabasePath("fenlalioDb.db").exists());
        AppData schema = new AppData(context, "fenlalioDb.db", null, 1);
        schema.getWritableDatabase().execSQL("CREATE TABLE notes (id INTEGER PRIMARY KEY, text TEXT)");
        schema.close();

        ContentValues values = new ContentValues();
        values.put("text", "minutes");
        long id = db.insertContentVals("notes", values);
        assertTrue(id > 0);
        // An insert into a table that does not exist yields -1 rather than throwing.
        assertEquals(-1, db.insertContentVals("missing", values));
        assertEquals(1, count(db.getTableCursor("notes", null, "text = ?", new String[]{"minutes"}, null, null, null, null)));
        assertEquals(1, count(db.getResultCurser("SELECT * FROM notes")));

        db.close();
        assertFalse(db.dbOpenCheck());
        // After close, deleteRecords still runs and the open check turns true again.
        db.deleteRecords("notes", "id = ?", new String[]{String.valueOf(id)});
        assertTrue(db.dbOpenCheck());
        assertEquals(0, count(db.getResultCurser("SELECT * FROM notes")));
    }
}
