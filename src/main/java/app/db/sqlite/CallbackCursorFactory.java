package app.db.sqlite;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

import query.QueryParams;

public final class CallbackCursorFactory implements SQLiteDatabase.CursorFactory {
    public final QueryParams callback;

    public CallbackCursorFactory(QueryParams queryParams) {
        this.callback = queryParams;
    }

    @Override
    public final Cursor newCursor(SQLiteDatabase database, SQLiteCursorDriver driver, String editTable, SQLiteQuery query) {
        QueryParams queryParams = this.callback;
        queryParams.bindTo(new FileResourceChangeRequestInsertAdapter(query));
        return new SQLiteCursor(driver, editTable, query);
    }
}
