/*
 * Runs a bound Room query and returns the first column of each row as a String list, keeping NULL
 * values as null entries and keeping duplicates, so the size equals the row count. The cursor is
 * closed each call; the query is released only in finalize.
 */
package app.data.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

public final class StringListQuery9 implements Callable {
    public final ZalmeLorDaoImpl database;
    public final RoomSQLiteQuery query;

    public StringListQuery9(ZalmeLorDaoImpl database, RoomSQLiteQuery query) {
        this.database = database;
        this.query = query;
    }

    public Object call() {
        final Cursor _cursor = DBUtil.query(database.database, query, false);
        try {
            // No rows gives an empty list, never null.
            final List<String> _result = new ArrayList<String>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _item = _cursor.isNull(0) ? null : _cursor.getString(0);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }

    public void finalize() {
        query.release();
    }

}
