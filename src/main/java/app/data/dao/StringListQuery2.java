/*
 * Reads the first column of every row of a query against the machine DAO's database into a list of
 * strings, in cursor order. The bound query is owned by this callable and released only when it is
 * finalized.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class StringListQuery2 implements Callable<List<String>> {
    public final RoomSQLiteQuery query;
    public final MachineDaoImpl parent;

    public StringListQuery2(MachineDaoImpl dao, RoomSQLiteQuery query) {
        this.parent = dao;
        this.query = query;
    }

    @Override
    public final void finalize() {
        // Release happens at finalization, not after call, so the same query can be run again.
        this.query.release();
    }

    @Override
    public List<String> call() {
        String value;
        // false reads the cursor directly instead of copying it into memory.
        Cursor cursor = DBUtil.query(this.parent.__db, this.query, false);
        try {
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                if (cursor.isNull(0)) {
                    value = null;
                } else {
                    value = cursor.getString(0);
                }
                // NULL values are added as null entries instead of being skipped, so the list size
                // always equals the row count. For example, three rows with a NULL in the middle
                // give [x, null, y].
                arrayList.add(value);
            }
            return arrayList;
        } finally {
            cursor.close();
        }
    }
}
