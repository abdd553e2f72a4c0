/*
 * Runs a Room query against the ImplementDaoImpl database and returns the first column of each row
 * as a list of strings, keeping nulls; the query is released once this callable is finalized.
 */
package app.data.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

public final class IdListQuery implements Callable {
    public final ImplementDaoImpl repository;
    public final RoomSQLiteQuery query;

    public IdListQuery(ImplementDaoImpl implementDao, RoomSQLiteQuery query) {
        this.repository = implementDao;
        this.query = query;
    }

    @Override
    public final Object call() {
        Cursor cursor = DBUtil.query(this.repository.database, this.query, false);
        try {
            ArrayList ids = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // Only column 0 is read, so the query's first selected column must hold the ids; a
                // null cell becomes a null entry rather than being skipped.
                ids.add(cursor.isNull(0) ? null : cursor.getString(0));
            }
            return ids;
        } finally {
            cursor.close();
        }
    }

    /**
     * Release is tied to garbage collection rather than to call(), so call() can run the same
     * query more than once.
     */
    @Override
    public final void finalize() {
        this.query.release();
    }
}
