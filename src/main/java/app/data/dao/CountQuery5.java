/*
 * Runs a bound count query and returns the integer in the first column of the first row.
 */
package app.data.dao;

import android.database.Cursor;

import java.util.concurrent.Callable;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

public final class CountQuery5 implements Callable {
    public final GroupedNotificationDao database;
    public final RoomSQLiteQuery query;

    public CountQuery5(GroupedNotificationDao database, RoomSQLiteQuery query) {
        this.database = database;
        this.query = query;
    }

    public Object call() {
        final Cursor _cursor = DBUtil.query(database.database, query, false);
        try {
            final Integer _result;
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                // An empty result gives 0 rather than null, so callers always get a number.
                _result = 0;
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
