/*
 * Runs a prepared query against the machine DAO's database and returns the first column of the
 * first row as an Integer, or 0 when the result has no rows.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.util.DBUtil;

import androidx.room.RoomSQLiteQuery;

import java.util.concurrent.Callable;

public final class ScalarIntQuery3 implements Callable<Integer> {
    public final MachineDaoImpl dao;
    public final RoomSQLiteQuery statement;


    public ScalarIntQuery3(MachineDaoImpl dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override // java.util.concurrent.Callable
    public Integer call() {
        Cursor cursor = DBUtil.query(this.dao.__db, this.statement, false);
        try {
            // An empty result yields 0 rather than null, so callers can unbox the value without a
            // null check.
            return Integer.valueOf(cursor.moveToFirst() ? cursor.getInt(0) : 0);
        } finally {
            cursor.close();
        }
    }

    /**
     * Releases the query only when this object is finalized.
     */
    @Override
    public void finalize() {
        this.statement.release();
    }
}
