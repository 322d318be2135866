/*
 * Checks SqlStatement's bind methods against a compiled insert on an in-memory SQLite database,
 * then reads the row back column by column. Try-with-resources closes the statement before the
 * query runs.
 */
package app.database2;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SqlStatementTest {
    @Test
    public void bindersPutEachValueAtItsIndex() {
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE t(a TEXT, b REAL, c INTEGER, d BLOB, e TEXT)");
        android.database.sqlite.SQLiteStatement insert = db.compileStatement("INSERT INTO t VALUES(?, ?, ?, ?, ?)");
        try (SqlStatement statement = new SqlStatement(insert)) {
            // bindString and bindDouble take the value first and the index second, while bindLong
            // and bindBlob take the index first. The read-back shows that each value landed in its
            // own column.
            statement.bindString("apple", 1);
            statement.bindDouble(2.5, 2);
            statement.bindLong(3, 7L);
            statement.bindBlob(4, new byte[]{9});
            statement.bindNull(5);
            insert.executeInsert();
        }
        Cursor row = db.rawQuery("SELECT a, b, c, d, e FROM t", null);
        row.moveToFirst();
        assertEquals("apple", row.getString(0));
        assertEquals(2.5, row.getDouble(1), 0.0);
        assertEquals(7L, row.getLong(2));
        assertEquals(9, row.getBlob(3)[0]);
        assertEquals(true, row.isNull(4));
        row.close();
        db.close();
    }
}
