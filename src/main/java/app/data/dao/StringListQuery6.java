/*
 * Runs a Room query on the machine DAO's database and collects column 0 of each row as a String,
 * in cursor order. NULL values become null entries, and no rows gives an empty list. The cursor is
 * closed in finally, and the query is released in finalize.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class StringListQuery6 implements Callable {
    public final RoomSQLiteQuery query;
    public final MachineDaoImpl dao;

    public StringListQuery6(MachineDaoImpl dao, RoomSQLiteQuery roomSqlQuery) {
        this.dao = dao;
        this.query = roomSqlQuery;
    }

    @Override
    public final void finalize() {
        this.query.release();
    }

    @Override
    public final Object call() {
        Cursor cursor = DBUtil.query(this.dao.__db, this.query, false);
        try {
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // Reads by position, so the wanted string must be the first selected column.
                arrayList.add(cursor.isNull(0) ? null : cursor.getString(0));
            }
            return arrayList;
        } finally {
            cursor.close();
        }
    }
}
