/*
 * Runs a prepared Room query against the DAO's database and returns the first column of its first
 * row as an Integer, or 0 when there are no rows. The cursor is closed on every path, and the
 * query is released when this object is finalized.
 */
package app.data.dao;

import android.database.Cursor;

import java.util.concurrent.Callable;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

public final class CountQuery2 implements Callable {
    public final ClientDao dao;
    public final RoomSQLiteQuery statement;

    public CountQuery2(ClientDao countDao, RoomSQLiteQuery roomSqlQuery) {
        this.dao = countDao;
        this.statement = roomSqlQuery;
    }

    @Override
    public final Object call() {
        Cursor rawQuery = DBUtil.query(this.dao.database, this.statement, false);
        try {
            return rawQuery.moveToFirst() ? Integer.valueOf(rawQuery.getInt(0)) : Integer.valueOf(0);
        } finally {
            rawQuery.close();
        }
    }

    @Override
    public final void finalize() {
        this.statement.release();
    }
}
