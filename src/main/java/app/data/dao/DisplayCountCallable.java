/*
 * Runs a bound Room query and returns the integer in the first column of its first row as a count;
 * the callable owns the statement and releases it on finalization.
 */
package app.data.dao;

import android.database.Cursor;

import java.util.concurrent.Callable;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

public final class DisplayCountCallable implements Callable<Integer> {
    public final FieldDaoImpl dao;
    public final RoomSQLiteQuery statement;

    public DisplayCountCallable(FieldDaoImpl fieldDao, RoomSQLiteQuery query) {
        this.dao = fieldDao;
        this.statement = query;
    }

    @Override
    public final void finalize() {
        this.statement.release();
    }

    @Override // java.util.concurrent.Callable
    public final Integer call() {
        Cursor cursor = DBUtil.query(this.dao.database, this.statement, false);
        try {
            int count = 0;
            // An empty result gives 0, never null.
            if (cursor.moveToFirst()) {
                count = cursor.getInt(0);
            }
            return Integer.valueOf(count);
        } finally {
            cursor.close();
        }
    }
}
