/*
 * Runs a prepared Room query against the variety DAO's database and returns the first column of
 * the first row as an Integer, or 0 when the result has no rows. The statement stays usable for
 * repeated calls and is released on finalization.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;

import java.util.concurrent.Callable;

public final class CountQuery3 implements Callable {
    public final VarietyDao_Impl countSource;

    public final RoomSQLiteQuery statement;

    public CountQuery3(VarietyDao_Impl varietyDao, RoomSQLiteQuery roomSqlQuery) {
        countSource = varietyDao;
        statement = roomSqlQuery;
    }

    @Override
    public final void finalize() {
        statement.release();
    }

    @Override
    public final Object call() {
        Cursor cursor = DBUtil.query(countSource.__db, statement, false);
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
        }
    }
}
