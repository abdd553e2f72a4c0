/*
 * Executes a prepared Room query against the field DAO's database and collects column 0 of each
 * row into an ArrayList of strings. An empty result yields an empty list.
 */
package app.data.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;

public final class SingleColumnStringQueryB implements Callable {
    public final FieldDaoImpl dao;
    public final RoomSQLiteQuery query;

    public SingleColumnStringQueryB(FieldDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final Object call() {
        Cursor cursor = DBUtil.query(dao.database, query, false);
        try {
            ArrayList result = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                String item = cursor.isNull(0) ? null : cursor.getString(0);
                result.add(item);
            }
            return result;
        } finally {
            cursor.close();
        }
    }

    /**
     * The query is released only on finalization, never in call, so the same callable can run more
     * than once.
     */
    @Override
    public final void finalize() {
        query.release();
    }
}
