/*
 * Runs the query held for ZalmeLorDaoImpl and returns the first column of every row as a list of
 * strings, in cursor order, with NULL cells kept as null entries.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class StringListQuery7 implements Callable {
    public final ZalmeLorDaoImpl dao;

    public final RoomSQLiteQuery query;

    public StringListQuery7(ZalmeLorDaoImpl dao, final RoomSQLiteQuery roomSqlQuery) {
        this.dao = dao;
        this.query = roomSqlQuery;
    }

    @Override
    public final Object call() {
        String string;
        RoomDatabase database = dao.database;
        final RoomSQLiteQuery roomSqlQuery = this.query;
        final Cursor c = DBUtil.query(database, roomSqlQuery, false);
        final ArrayList list;
        try {
            // The list is sized to the row count up front, and an empty result gives an empty
            // list, not null.
            list = new ArrayList<String>(c.getCount());
            while (c.moveToNext()) {
                if (c.isNull(0)) {
                    string = null;
                }
                else {
                    string = c.getString(0);
                }
                list.add(string);
            }
        }
        finally {
            c.close();
        }
        return list;
    }

    @Override
    public final void finalize() {
        // The query is released only when this object is finalized, so repeated call()s reuse it.
        query.release();
    }
}
