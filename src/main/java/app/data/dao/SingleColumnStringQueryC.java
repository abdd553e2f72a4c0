/*
 * Reads one string per row from a prepared Room query on the implement DAO's database and returns
 * them in cursor order as an ArrayList.
 */
package app.data.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;

public final class SingleColumnStringQueryC implements Callable {
    public final ImplementDaoImpl dao;
    public final RoomSQLiteQuery query;

    public SingleColumnStringQueryC(ImplementDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final Object call() {
        Cursor cursor = DBUtil.query(dao.database, query, false);
        try {
            ArrayList result = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // A NULL in column 0 becomes a null element rather than being skipped, so the list
                // size always equals the row count.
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
