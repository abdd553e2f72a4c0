/*
 * Runs a Room query on the variety DAO's database and returns the first column of every row as a
 * string, keeping the query for repeated calls until finalization.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class StringColumnListCallable implements Callable<List<String>> {
    public final VarietyDao_Impl diff;
    public final RoomSQLiteQuery preferences;

    public StringColumnListCallable(VarietyDao_Impl varietyDao, RoomSQLiteQuery roomSQLiteQuery) {
        this.diff = varietyDao;
        this.preferences = roomSQLiteQuery;
    }

    @Override
    public final List<String> call() {
        Cursor equal = DBUtil.query(this.diff.__db, this.preferences, false);
        try {
            ArrayList arrayList = new ArrayList(equal.getCount());
            while (equal.moveToNext()) {
                // Only column 0 is read, so extra columns are ignored. A NULL value adds a null
                // element, which keeps one entry per row.
                arrayList.add(equal.isNull(0) ? null : equal.getString(0));
            }
            return arrayList;
        } finally {
            equal.close();
        }
    }

    @Override
    public final void finalize() {
        // The query returns to Room's pool only when this callable is finalized.
        this.preferences.release();
    }
}
