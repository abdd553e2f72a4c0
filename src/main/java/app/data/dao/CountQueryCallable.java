/*
 * Runs a Room query and returns the integer in the first column of its first row. The query is
 * kept for repeated calls and released in finalize().
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;

import java.util.concurrent.Callable;

public final class CountQueryCallable implements Callable<Integer> {
    public final LorneTroDaoImpl dao;
    public final RoomSQLiteQuery statement;

    public CountQueryCallable(LorneTroDaoImpl lorneTroDaoImpl, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = lorneTroDaoImpl;
        this.statement = roomSQLiteQuery;
    }

    @Override
    public final Integer call() {
        Cursor equal = DBUtil.query(this.dao.database, this.statement, false);
        try {
            // An empty result gives 0, and any extra rows or columns are ignored. A NULL in the
            // first column also reads as 0.
            return equal.moveToFirst() ? Integer.valueOf(equal.getInt(0)) : Integer.valueOf(0);
        } finally {
            equal.close();
        }
    }

    @Override
    public final void finalize() {
        this.statement.release();
    }
}
