/*
 * Runs a bound ClientDao query and returns the integer in the first column of its first row, or 0
 * when there is no row. The cursor is closed on each call, and the query is released only in
 * finalize, so it can be run again.
 */
package app.data.dao;

import android.database.Cursor;

import java.util.concurrent.Callable;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

public final class RowCountCallable implements Callable<Integer> {

    public final ClientDao dao;

    public final RoomSQLiteQuery statement;

    public RowCountCallable(ClientDao oauthDao, RoomSQLiteQuery roomSqlQuery) {
        this.dao = oauthDao;
        this.statement = roomSqlQuery;
    }

    @Override
    public final Integer call() {
        Integer result = 0;
        Cursor srcCursor = DBUtil.query(this.dao.database, this.statement, false);
        try {
            if (srcCursor.moveToFirst()) {
                result = Integer.valueOf(srcCursor.getInt(0));
            }
            return result;

        } finally {
            srcCursor.close();
        }
    }

    @Override
    public final void finalize() {
        this.statement.release();
    }
}
