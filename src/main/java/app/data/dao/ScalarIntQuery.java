/*
 * Runs a prepared Room query through the field operation DAO's database and returns the first
 * column of the first row as an Integer. It falls back to 0 when the result is empty.
 */
package app.data.dao;

import android.database.Cursor;

import java.util.concurrent.Callable;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

public final class ScalarIntQuery implements Callable {
    public final FieldOperationDao dao;
    public final RoomSQLiteQuery statement;

    public ScalarIntQuery(FieldOperationDao fieldOperationDao, RoomSQLiteQuery roomSqlQuery) {
        this.dao = fieldOperationDao;
        this.statement = roomSqlQuery;
    }

    @Override
    public final Object call() {
        Cursor rawQuery = DBUtil.query(this.dao.__db, this.statement, false);
        try {
            if (rawQuery.moveToFirst()) {
                return Integer.valueOf(rawQuery.getInt(0));
            }
            return 0;
        } finally {
            rawQuery.close();
        }
    }

    /**
     * The statement goes back to Room's pool only when this callable is finalized.
     */
    @Override
    public final void finalize() {
        this.statement.release();
    }
}
