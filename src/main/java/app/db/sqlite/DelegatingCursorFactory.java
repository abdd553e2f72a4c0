package app.db.sqlite;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

import functions.QuadFunction;

/**
 * Lets a four-argument function act as the database's cursor factory.
 */
public final class DelegatingCursorFactory implements SQLiteDatabase.CursorFactory {
    public final QuadFunction function;

    public DelegatingCursorFactory(SQLiteDatabaseAdapter.CursorQueryFunction cursorQueryFunction) {
        this.function = cursorQueryFunction;
    }

    @Override
    public final Cursor newCursor(SQLiteDatabase database, SQLiteCursorDriver driver, String editTable, SQLiteQuery query) {
        QuadFunction function = this.function;
        // The function's result is cast to Cursor, so a non-Cursor return throws
        // ClassCastException.
        return (Cursor) function.invoke(database, driver, editTable, query);
    }
}
