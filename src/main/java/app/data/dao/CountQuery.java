/*
 * Runs a prepared counting query on the staff DAO's database and returns the integer in column 0
 * of its first row.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;

import java.util.concurrent.Callable;

public final class CountQuery implements Callable {
    public final StaffDaoImpl database;
    public final RoomSQLiteQuery statement;

    public CountQuery(StaffDaoImpl staffDaoImpl, RoomSQLiteQuery statement) {
        super();
        this.database = staffDaoImpl;
        this.statement = statement;
    }

    @Override
    public final Object call() {
        Cursor query = DBUtil.query(database.database, statement, false);
        try {
            // With no rows, moveToFirst is false and the result is 0. A first row holding 7 yields
            // Integer 7.
            Integer valueInt = query.moveToFirst() ? Integer.valueOf(query.getInt(0)) : Integer.valueOf(0);
            return valueInt;
        } finally {
            query.close();
        }
    }

    @Override
    public final void finalize() {
        statement.release();
    }
}
