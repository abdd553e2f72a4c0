/*
 * Runs the bound query on the chemical DAO's database and returns the first column of every row as
 * a list of strings, keeping nulls as null entries. Room calls call() each time it needs fresh
 * results; finalize hands the query back to Room's pool.
 */
package app.data.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

public final class FieldOperationIdsQuery implements Callable {

    public final ChemicalDaoImpl dao;
    public final RoomSQLiteQuery statement;

    public FieldOperationIdsQuery(ChemicalDaoImpl dao, RoomSQLiteQuery roomSqlQuery) {
        this.dao = dao;
        statement = roomSqlQuery;
    }

    @Override
    public final Object call() {
        RoomDatabase roomDatabase = dao.__db;
        RoomSQLiteQuery roomSqlQuery = statement;
        Cursor query = DBUtil.query(roomDatabase, roomSqlQuery, false);
        try {
            // The list is sized up front from the row count, so it does not grow while rows are
            // added.
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                String string = query.isNull(0) ? null : query.getString(0);
                arrayList.add(string);
            }
            return arrayList;
        } finally {
            query.close();
        }
    }

    @Override
    public final void finalize() {
        // Runs only when the garbage collector finalizes this object, returning the query to
        // RoomSQLiteQuery's shared pool.
        statement.release();
    }
}
