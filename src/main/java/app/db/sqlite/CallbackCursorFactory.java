/*
 * Acts as the cursor factory SQLiteDatabase calls when it compiles a query. It binds the stored
 * SupportSQLiteQuery's arguments onto the compiled statement, then returns an ordinary
 * SQLiteCursor.
 */
package app.db.sqlite;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.framework.FrameworkSQLiteProgram;

public final class CallbackCursorFactory implements SQLiteDatabase.CursorFactory {
    public final SupportSQLiteQuery callback;

    public CallbackCursorFactory(SupportSQLiteQuery queryParams) {
        this.callback = queryParams;
    }

    @Override
    public final Cursor newCursor(SQLiteDatabase database, SQLiteCursorDriver driver, String editTable, SQLiteQuery query) {
        SupportSQLiteQuery queryParams = this.callback;
        // Binding has to happen before the cursor is built, because the cursor runs the statement
        // on first access. FrameworkSQLiteProgram adapts the platform query to the support-library
        // binding interface.
        queryParams.bindTo(new FrameworkSQLiteProgram(query));
        return new SQLiteCursor(driver, editTable, query);
    }
}
