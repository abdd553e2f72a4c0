/*
 * Reads farm rows with a prepared Room query and maps each row to a FarmEntity, returning them as
 * a list in cursor order. call() does the read and closes its cursor, while finalize() releases
 * the query back to Room once this object is collected.
 */
package app.data.dao;

import android.database.Cursor;

import app.model.FarmEntity;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class ClientListQuery implements Callable<List<? extends FarmEntity>> {
    public final FarmDaoImpl dao;
    public final RoomSQLiteQuery statement;

    public ClientListQuery(FarmDaoImpl farmDaoImpl, RoomSQLiteQuery roomSqlQuery) {
        this.dao = farmDaoImpl;
        this.statement = roomSqlQuery;
    }

    @Override
    public void finalize() {
        this.statement.release();
    }

    @Override
    public List<FarmEntity> call() {
        Cursor cursor = DBUtil.query(this.dao.database, this.statement, false);
        try {
            // Columns are looked up by name once per call, so a result missing any of these five
            // names throws before any row is read.
            int column = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int column2 = CursorUtil.getColumnIndexOrThrow(cursor, "orgId");
            int column3 = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int column4 = CursorUtil.getColumnIndexOrThrow(cursor, "isArchived");
            int column5 = CursorUtil.getColumnIndexOrThrow(cursor, "clientId");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // Argument order differs from the lookup order: clientId (column5) is passed
                // before isArchived, and isArchived is true for any non-zero stored value.
                arrayList.add(new FarmEntity(cursor.isNull(column) ? null : cursor.getString(column), cursor.isNull(column2) ? null : cursor.getString(column2), cursor.isNull(column3) ? null : cursor.getString(column3), cursor.isNull(column5) ? null : cursor.getString(column5), cursor.getInt(column4) != 0));
            }
            return arrayList;
        } finally {
            cursor.close();
        }
    }
}
