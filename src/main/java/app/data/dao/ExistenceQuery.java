/*
 * Runs a prepared Room query and reports, as a Boolean, whether the first column of its first row
 * is non-zero.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;

import java.util.concurrent.Callable;

public final class ExistenceQuery implements Callable {
    public final RoomSQLiteQuery query;
    public final FieldOperationDao dao;

    @Override
    public final void finalize() {
        // Hands the query back to Room's pool once this object is garbage collected.
        this.query.release();
    }

    public ExistenceQuery(FieldOperationDao fieldOperationDao, RoomSQLiteQuery roomSqlQuery) {
        this.dao = fieldOperationDao;
        this.query = roomSqlQuery;
    }

    @Override
    public final Object call() {
        Cursor query2 = DBUtil.query(this.dao.__db, this.query, false);
        try {
            boolean z = false;
            // No rows yields false; otherwise 0 gives false and any other integer, e.g. 1 or 5,
            // gives true.
            if (query2.moveToFirst()) {
                if (query2.getInt(0) != 0) {
                    z = true;
                }
                return Boolean.valueOf(z);
            }
            return Boolean.FALSE;
        } finally {
            query2.close();
        }
    }
}
