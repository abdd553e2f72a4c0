/*
 * Runs a prepared Room query against the field DAO's database and returns the first column of
 * every row as a list of strings. NULL values are kept as null entries.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class ColumnValuesQuery implements Callable {
    public final RoomSQLiteQuery statement;
    public final FieldDaoImpl database;

    public ColumnValuesQuery(FieldDaoImpl fieldDaoImpl, RoomSQLiteQuery roomSqlQuery) {
        this.database = fieldDaoImpl;
        this.statement = roomSqlQuery;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        Cursor cursorQuery = DBUtil.query(this.database.database, this.statement, false);

        try {
            // The list is presized to the row count, so an empty result gives an empty list.
            ArrayList arrayList = new ArrayList(cursorQuery.getCount());

            while (cursorQuery.moveToNext()) {
                String string = cursorQuery.isNull(0) ? null : cursorQuery.getString(0);
                arrayList.add(string);
            }

            return arrayList;
        } finally {
            cursorQuery.close();
        }
    }

    @Override
    public final void finalize() {
        // release() gives the statement back to Room's shared pool once this object is garbage
        // collected, so call() must not run after that.
        this.statement.release();
    }
}
