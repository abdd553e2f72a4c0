/*
 * Runs a prepared query on the implement DAO's database and returns the value in column 0 of each
 * row as a string list. NULL values are kept as null entries, and duplicates are kept.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class ZalmeLorIdsQuery implements Callable {
    public final RoomSQLiteQuery statement;
    public final ImplementDaoImpl database;

    public ZalmeLorIdsQuery(ImplementDaoImpl implementDao, RoomSQLiteQuery roomSqlQuery) {
        this.database = implementDao;
        this.statement = roomSqlQuery;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        Cursor cursorQuery = DBUtil.query(this.database.database, this.statement, false);

        try {
            // Presized to the row count, so no rows give an empty list. The cursor closes in
            // finally either way.
            ArrayList arrayLL = new ArrayList(cursorQuery.getCount());

            while (cursorQuery.moveToNext()) {
                String string = cursorQuery.isNull(0) ? null : cursorQuery.getString(0);
                arrayLL.add(string);
            }

            return arrayLL;

        } finally {
            cursorQuery.close();
        }
    }

    @Override
    public final void finalize() {
        this.statement.release();
    }
}
