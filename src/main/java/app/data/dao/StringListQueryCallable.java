/*
 * Reads column 0 of every row of a boundary query into a list of nullable strings. Unlike the
 * callables that release their statement in finalize, this one releases the bound query at the end
 * of call. Each instance may therefore run call only once.
 */
package app.data.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

public final class StringListQueryCallable implements Callable {
    public final BoundaryDaoImpl dao;
    public final RoomSQLiteQuery statement;

    public StringListQueryCallable(BoundaryDaoImpl boundaryDaoImpl, RoomSQLiteQuery roomSqlQuery) {
        this.dao = boundaryDaoImpl;
        this.statement = roomSqlQuery;
    }

    @Override
    public final Object call() {
        String string;
        RoomDatabase database = this.dao.database;
        RoomSQLiteQuery roomSqlQuery = this.statement;
        // Passing false means the cursor is read directly, without copying it into memory.
        Cursor query = DBUtil.query(database, roomSqlQuery, false);
        try {
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                // NULL cells become null entries instead of being skipped.
                if (query.isNull(0)) {
                    string = null;
                } else {
                    string = query.getString(0);
                }
                arrayList.add(string);
            }
            query.close();
            // After release the query returns to Room's pool, so a second call would run a
            // recycled statement.
            roomSqlQuery.release();
            return arrayList;
        } catch (Throwable th) {
            query.close();
            // On failure the cursor and the query are still cleaned up before the error is
            // rethrown.
            roomSqlQuery.release();
            throw th;
        }
    }
}
