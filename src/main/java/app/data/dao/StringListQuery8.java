/*
 * Runs a prepared Room query on the DAO's database and returns the first column of every row as a
 * list of strings. SQL NULLs are kept as null entries. The cursor is closed even if reading
 * throws.
 */
package app.data.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

public final class StringListQuery8 implements Callable<List<String>> {
    public final ZalmeLorDaoImpl dao;
    public final RoomSQLiteQuery query;

    public StringListQuery8(ZalmeLorDaoImpl zalmeLorDaoImpl, RoomSQLiteQuery roomSqlQuery) {
        this.dao = zalmeLorDaoImpl;
        this.query = roomSqlQuery;
    }

    @Override // java.util.concurrent.Callable
    public final List<String> call() throws Exception {
        Cursor cursor = DBUtil.query(this.dao.database, this.query, false);
        try {
            ArrayList<String> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // Only column 0 is read; any extra selected columns are ignored.
                arrayList.add(cursor.isNull(0) ? null : cursor.getString(0));
            }
            return arrayList;
        } finally {
            cursor.close();
        }
    }

    @Override // java.lang.Object
    public final void finalize() {
        // Returning the query to Room's pool waits for finalization, since call() may run again
        // with the same bindings.
        this.query.release();
    }
}
