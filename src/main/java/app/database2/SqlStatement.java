/*
 * Wraps an SQLiteProgram so values can be bound to its numbered parameters and the program closed
 * through Closeable, for example with try-with-resources; each method forwards straight to the
 * wrapped program.
 */
package app.database2;

import android.database.sqlite.SQLiteProgram;

import java.io.Closeable;

public class SqlStatement implements Closeable
{
    public final SQLiteProgram program;

    public SqlStatement(SQLiteProgram program)
    {
        this.program = program;
    }

    public final void bindBlob(int index, byte[] value)
    {
        program.bindBlob(index, value);
    }

    /**
     * Takes the value before the index, the reverse of bindBlob and bindLong, then passes them on
     * in index-first order.
     */
    public final void bindString(String value, int index)
    {
        program.bindString(index, value);
    }

    public final void bindLong(int index, long value)
    {
        program.bindLong(index, value);
    }

    public final void bindDouble(double value, int index)
    {
        program.bindDouble(index, value);
    }

    public final void bindNull(int index)
    {
        program.bindNull(index);
    }

    @Override
    public final void close()
    {
        program.close();
    }
}
