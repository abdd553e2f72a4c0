/*
 * Runs a prepared Room query on the variety DAO's database and returns the first column of every
 * row as a list of strings. NULL values are kept as null entries.
 */
package app.data.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;

public final class SingleColumnStringQuery implements Callable {
    public final VarietyDao_Impl dao;
    public final RoomSQLiteQuery query;

    public SingleColumnStringQuery(VarietyDao_Impl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final Object call() {
        Cursor cursor = DBUtil.query(dao.__db, query, false);
        try {
            ArrayList result = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // Only column 0 is read, so the query's first selected column decides the content
                // and any extra columns are ignored.
                String item = cursor.isNull(0) ? null : cursor.getString(0);
                result.add(item);
            }
            return result;
        } finally {
            cursor.close();
        }
    }

    @Override
    public final void finalize() {
        query.release();
    }
}
