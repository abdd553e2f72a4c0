/*
 * Collects the first column of every row of a Room query as a list of strings, keeping SQL NULL as
 * null, and serves as the Callable Room runs when the query executes. The cursor is closed after
 * each call, while the query is released only in finalize(), so the callable can run repeatedly.
 */
package app.data.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

public final class IdListCallable implements Callable {
    public final MachineDaoImpl owner;
    public final RoomSQLiteQuery statement;

    public IdListCallable(MachineDaoImpl owner, RoomSQLiteQuery statement) {
        this.owner = owner;
        this.statement = statement;
    }

    @Override
    public final Object call() {
        Cursor cursor = DBUtil.query(this.owner.__db, this.statement, false);
        try {
            ArrayList list = new ArrayList(cursor.getCount());
            while (true) {
                ArrayList result = list;
                if (!cursor.moveToNext()) {
                    return result;
                }
                result.add(cursor.isNull(0) ? null : cursor.getString(0));
                list = result;
            }
        } finally {
            cursor.close();
        }
    }

    @Override
    public final void finalize() {
        this.statement.release();
    }
}
