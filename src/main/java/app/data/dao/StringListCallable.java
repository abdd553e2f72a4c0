/*
 * Reads the first column of every row a machine query returns into a list of nullable strings,
 * using the MachineDaoImpl's database. The statement is released only when the callable is
 * finalized, so call can be run again on the same query.
 */
package app.data.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

public final class StringListCallable implements Callable {
    public final MachineDaoImpl dao;
    public final RoomSQLiteQuery statement;

    public StringListCallable(MachineDaoImpl machineDaoImpl, RoomSQLiteQuery roomSqlQuery) {
        this.dao = machineDaoImpl;
        this.statement = roomSqlQuery;
    }

    @Override
    public final void finalize() {
        this.statement.release();
    }

    @Override
    public final Object call() {
        String string;
        // Passing false means the cursor is not copied into memory.
        Cursor query = DBUtil.query(this.dao.__db, this.statement, false);
        try {
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                // A NULL cell is added as null, so the list has one entry per row.
                if (query.isNull(0)) {
                    string = null;
                } else {
                    string = query.getString(0);
                }
                arrayList.add(string);
            }
            // The cursor is closed on both paths. The statement is kept, because finalize releases
            // it.
            query.close();
            return arrayList;
        } catch (Throwable th) {
            query.close();
            throw th;
        }
    }
}
