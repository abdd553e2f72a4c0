package app.data.dao;

import android.database.Cursor;

import java.util.concurrent.Callable;

import q.DbUtil;
import v4.RoomSqlQuery;

public final class CountQueryCallable2 implements Callable {
    public final FieldOperationDao dao;
    public final RoomSqlQuery statement;

    public CountQueryCallable2(FieldOperationDao fieldOperationDao, RoomSqlQuery roomSqlQuery) {
        this.dao = fieldOperationDao;
        this.statement = roomSqlQuery;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        Cursor query = DbUtil.query(this.dao.database, this.statement, false);
        try {
            // An empty result yields 0 rather than an error.
            return Integer.valueOf(query.moveToFirst() ? query.getInt(0) : 0);
        } finally {
            query.close();
        }
    }

    /**
     * Releasing only here keeps the statement usable for repeated call() runs.
     */
    @Override
    public final void finalize() {
        this.statement.release();
    }
}
