/*
 * Runs a bound query against the DAO's database and returns the integer in the first column of the
 * first row, or 0 when the result is empty. The cursor is closed after each call, but the query is
 * released only in finalize, so call() can run repeatedly with the same bound arguments.
 */
package app.data.dao;

import android.database.Cursor;

import java.util.concurrent.Callable;

import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;

public final class CountQueryCallable2 implements Callable {
    public final FieldOperationDao dao;
    public final RoomSQLiteQuery statement;

    public CountQueryCallable2(FieldOperationDao fieldOperationDao, RoomSQLiteQuery roomSqlQuery) {
        this.dao = fieldOperationDao;
        this.statement = roomSqlQuery;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        Cursor query = DBUtil.query(this.dao.__db, this.statement, false);
        try {
            return Integer.valueOf(query.moveToFirst() ? query.getInt(0) : 0);
        } finally {
            query.close();
        }
    }

    @Override
    public final void finalize() {
        this.statement.release();
    }
}
