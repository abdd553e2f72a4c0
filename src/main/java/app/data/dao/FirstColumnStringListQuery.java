/*
 * Runs a bound Room query and collects the first column of every row as a String, keeping NULL
 * values as null entries and keeping duplicates, so the list has one entry per row. The query is
 * released only in finalize, so call can run more than once.
 */
package app.data.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

public final class FirstColumnStringListQuery implements Callable {


    public final FieldDaoImpl database;
    public final RoomSQLiteQuery query;

    public FirstColumnStringListQuery(FieldDaoImpl database, RoomSQLiteQuery query) {
        this.database = database;
        this.query  = query;
    }

    public Object call() {
        Cursor cursor = DBUtil.query(this.database.database, this.query, false);
        try {
            // Presized to the row count; no rows gives an empty list.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                Object value = null;
                if (!cursor.isNull(0)) {
                    value = cursor.getString(0);
                }
                arrayList.add(value);
            }
            return arrayList;
        } finally {
            cursor.close();
        }
    }

    public void finalize() {
        this.query.release();
    }
}
