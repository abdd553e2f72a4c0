/*
 * Runs a Room query against the chemical DAO's database and returns the first column of every row
 * as a list of strings, in cursor order. NULL entries are kept as null. The cursor is closed after
 * reading, and the query is released on finalization.
 */
package app.data.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;

public final class NullableStringListQuery implements Callable {

    public final RoomSQLiteQuery query;
    public final ChemicalDaoImpl dao;

    public NullableStringListQuery(ChemicalDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final Object call() {
        Cursor cursor = DBUtil.query(this.dao.__db, this.query, false);
        try {
            // The list is presized to the row count; a result with no rows gives an empty list,
            // not null.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                String value;
                if (cursor.isNull(0)) {
                    value = null;
                } else {
                    value = cursor.getString(0);
                }
                arrayList.add(value);
            }
            return arrayList;
        } finally {
            cursor.close();
        }
    }

    @Override
    public final void finalize() {
        this.query.release();
    }
}
