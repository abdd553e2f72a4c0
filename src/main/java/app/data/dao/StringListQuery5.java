/*
 * Runs a prepared Room query on the DAO's database and collects the first column of every row into
 * an ArrayList of strings, in cursor order. The cursor is closed on every path.
 */
package app.data.dao;

import static androidx.room.util.DBUtil.query;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import androidx.room.RoomSQLiteQuery;

public final class StringListQuery5 implements Callable {
    public final ZalmeLorDaoImpl repository;

    public final RoomSQLiteQuery query;


    public StringListQuery5(final ZalmeLorDaoImpl repository, final RoomSQLiteQuery query) {
        this.repository = repository;
        this.query = query;
    }

    @Override
    public final Object call() {
        String string;
        final Cursor cursor = query(repository.database, query, false);
        try {
            final ArrayList rv = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // NULL values are kept as null entries, so the list size always equals the row
                // count.
                if (cursor.isNull(0)) {
                    string = null;
                } else {
                    string = cursor.getString(0);
                }
                rv.add(string);
            }
            return rv;
        } finally {
            cursor.close();
        }
    }

    @Override
    public final void finalize() {
        // Releases the query only when this callable is finalized.
        query.release();
    }
}
