/*
 * Reads the first column of every row of a prepared query on the ZalmeLor DAO's database into a
 * list of strings, in cursor order.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.util.DBUtil;

import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class StringListQuery10 implements Callable<List<String>> {
    public final ZalmeLorDaoImpl dao;
    public final RoomSQLiteQuery statement;


    public StringListQuery10(ZalmeLorDaoImpl zalmeLorDaoImpl, RoomSQLiteQuery roomSqlQuery) {
        this.dao = zalmeLorDaoImpl;
        this.statement = roomSqlQuery;
    }

    @Override // java.util.concurrent.Callable
    public List<String> call() {
        Cursor cursor = DBUtil.query(this.dao.database, this.statement, false);
        try {
            // Sized to the row count, so the list never has to grow while rows are read.
            ArrayList<String> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // A NULL cell becomes a null element rather than being skipped, so the list size
                // always equals the row count.
                arrayList.add(cursor.isNull(0) ? null : cursor.getString(0));
            }
            return arrayList;
        } finally {
            cursor.close();
        }
    }

    /**
     * Releases the query only when this object is finalized.
     */
    @Override
    public void finalize() {
        this.statement.release();
    }
}
