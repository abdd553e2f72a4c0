/*
 * Adapts a four-argument Kotlin function to SQLiteDatabase.CursorFactory by passing the database,
 * driver, edit table and query through to it unchanged.
 */
package app.db.sqlite;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

import kotlin.jvm.functions.Function4;

public final class DelegatingCursorFactory implements SQLiteDatabase.CursorFactory {
    public final Function4 function;

    public DelegatingCursorFactory(Function4 cursorQueryFunction) {
        this.function = cursorQueryFunction;
    }

    @Override
    public final Cursor newCursor(SQLiteDatabase database, SQLiteCursorDriver driver, String editTable, SQLiteQuery query) {
        Function4 function = this.function;
        // The function's result is cast to Cursor, so it must return a Cursor or null.
        return (Cursor) function.invoke(database, driver, editTable, query);
    }
}
