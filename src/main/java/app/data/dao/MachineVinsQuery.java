/*
 * Runs the bound query on the machine DAO's database and returns the first column of every row as
 * a list of strings, keeping NULLs as null entries. Room calls call() for each refresh, and
 * finalize returns the query to Room's pool.
 */
package app.data.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

public final class MachineVinsQuery implements Callable {

    public final MachineDaoImpl dao;
    public final RoomSQLiteQuery statement;

    public MachineVinsQuery(MachineDaoImpl machineDao, RoomSQLiteQuery roomSqlQuery) {
        this.dao = machineDao;
        statement = roomSqlQuery;
    }

    @Override
    public final Object call() {
        RoomDatabase roomDatabase = dao.__db;
        RoomSQLiteQuery roomSqlQuery = statement;
        Cursor query = DBUtil.query(roomDatabase, roomSqlQuery, false);
        try {
            // Sized from the row count, so the list matches the result exactly.
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                String string = query.isNull(0) ? null : query.getString(0);
                arrayList.add(string);
            }
            return arrayList;
        } finally {
            query.close();
        }
    }

    @Override
    public final void finalize() {
        // Runs on garbage collection and returns the query to RoomSQLiteQuery's shared pool.
        statement.release();
    }

}
