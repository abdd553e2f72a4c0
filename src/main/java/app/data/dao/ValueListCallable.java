/*
 * Runs a Room query on the field DAO's database and returns column 0 of every row as a string
 * list. The query stays usable for repeated calls until finalize() releases it.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class ValueListCallable implements Callable<List<String>> {
    public final FieldDaoImpl dao;
    public final RoomSQLiteQuery statement;

    public ValueListCallable(FieldDaoImpl fieldDaoImpl, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = fieldDaoImpl;
        this.statement = roomSQLiteQuery;
    }

    @Override
    public final List<String> call() {
        Cursor equal = DBUtil.query(this.dao.database, this.statement, false);
        try {
            ArrayList arrayList = new ArrayList(equal.getCount());
            while (equal.moveToNext()) {
                // A NULL value becomes a null element, so the list has exactly one entry per row.
                // An empty result gives an empty list.
                arrayList.add(equal.isNull(0) ? null : equal.getString(0));
            }
            return arrayList;
        } finally {
            equal.close();
        }
    }

    @Override
    public final void finalize() {
        this.statement.release();
    }
}
