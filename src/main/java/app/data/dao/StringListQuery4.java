/*
 * Runs a Room query on MachineDaoImpl's database and returns column 0 of each row, in cursor
 * order, as a list of strings. The query is released only from finalize, which leaves call free to
 * rerun it.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class StringListQuery4 implements Callable<List<String>> {
    public final RoomSQLiteQuery query;
    public final MachineDaoImpl dao;

    public StringListQuery4(MachineDaoImpl machineDaoImpl, RoomSQLiteQuery roomSqlQuery) {
        this.dao = machineDaoImpl;
        this.query = roomSqlQuery;
    }

    @Override
    public void finalize() {
        this.query.release();
    }

    @Override
    public List<String> call() throws Exception {
        String string;
        Cursor cursor = DBUtil.query(this.dao.__db, this.query, false);
        try {
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // An SQL NULL is kept as a null element rather than skipped, so the list has
                // exactly one entry per row.
                if (cursor.isNull(0)) {
                    string = null;
                } else {
                    string = cursor.getString(0);
                }
                arrayList.add(string);
            }
            return arrayList;
        } finally {
            cursor.close();
        }
    }
}
