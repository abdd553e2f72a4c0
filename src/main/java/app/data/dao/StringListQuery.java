/*
 * Runs a prepared Room query on the client DAO's database and collects the first column of every
 * row as a String list, in cursor order. NULL values are kept as null entries.
 */
package app.data.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

public final class StringListQuery implements Callable {
    public final ClientDao dao;
    public final RoomSQLiteQuery statement;

    public StringListQuery(ClientDao fieldDao, RoomSQLiteQuery roomSqlQuery) {
        this.dao = fieldDao;
        this.statement = roomSqlQuery;
    }

    @Override
    public final Object call() {
        String str;
        Cursor rawQuery = DBUtil.query(this.dao.database, this.statement, false);
        try {
            // The list is presized to the row count, and no rows give an empty list.
            ArrayList arrayList = new ArrayList(rawQuery.getCount());
            while (rawQuery.moveToNext()) {
                if (rawQuery.isNull(0)) {
                    str = null;
                } else {
                    str = rawQuery.getString(0);
                }
                arrayList.add(str);
            }
            return arrayList;
        } finally {
            rawQuery.close();
        }
    }

    /**
     * Releases the pooled statement once this callable is finalized.
     */
    @Override
    public final void finalize() {
        this.statement.release();
    }
}
