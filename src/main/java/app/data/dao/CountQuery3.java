package app.data.dao;

import android.database.Cursor;

import dbutil.DbUtil;
import v4.RoomSqlQuery;

import java.util.concurrent.Callable;

/**
 * Returns the first column of the first row as an int. Both an empty result and a NULL cell give
 * 0.
 */
public final class CountQuery3 implements Callable {
    public final VarietyDao countSource;

    public final RoomSqlQuery statement;

    public CountQuery3(VarietyDao varietyDao, RoomSqlQuery roomSqlQuery) {
        countSource = varietyDao;
        statement = roomSqlQuery;
    }

    @Override
    public final void finalize() {
        statement.release();
    }

    /**
     * call() does not release the statement, so the count can be re-queried until the callable is
     * collected.
     */
    @Override
    public final Object call() {
        Cursor cursor = DbUtil.query(countSource.database, statement, false);
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
        }
    }
}
