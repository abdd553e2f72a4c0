/*
 * Runs a prepared Room query on the terminal DAO's database and collects the first column of every
 * row as a string, keeping NULL cells as null entries. An empty result gives an empty list. The
 * statement is released in the same finally block as the cursor, so each instance serves one call.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class IdListQuery2 implements Callable {
    public final TerminalDaoImpl idSource;

    public final RoomSQLiteQuery statement;

    public IdListQuery2(TerminalDaoImpl terminalDaoImpl, RoomSQLiteQuery roomSqlQuery) {
        idSource = terminalDaoImpl;
        statement = roomSqlQuery;
    }

    @Override
    public final Object call() {
        Cursor cursor = DBUtil.query(idSource.database, statement, false);
        try {
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                arrayList.add(cursor.isNull(0) ? null : cursor.getString(0));
            }
            return arrayList;
        } finally {
            cursor.close();
            statement.release();
        }
    }
}
