/*
 * Runs a prepared Room query on the client DAO's database and maps every row to a ClientEntity,
 * returning them as a list in cursor order. An empty result gives an empty list, not null. The
 * statement is kept for repeated calls and released on finalization.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.util.CursorUtil;
import app.model.ClientEntity;
import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class FarmListQuery implements Callable {
    public final ClientDao farmSource;

    public final RoomSQLiteQuery statement;

    public FarmListQuery(ClientDao clientDao, RoomSQLiteQuery roomSqlQuery) {
        farmSource = clientDao;
        statement = roomSqlQuery;
    }

    @Override
    public final void finalize() {
        statement.release();
    }

    @Override
    public final Object call() {
        Cursor cursor = DBUtil.query(farmSource.database, statement, false);
        try {
            // Each lookup throws if the query did not select that column, so a changed SELECT
            // fails here before any row is read.
            int columnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int columnIndex2 = CursorUtil.getColumnIndexOrThrow(cursor, "orgId");
            int columnIndex3 = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int columnIndex4 = CursorUtil.getColumnIndexOrThrow(cursor, "isArchived");
            // The list is sized to the row count up front.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // Text columns keep NULL as null through the isNull checks. isArchived is true for
                // any nonzero value and false for zero or NULL, because getInt reads NULL as 0.
                arrayList.add(new ClientEntity(cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex), cursor.isNull(columnIndex2) ? null : cursor.getString(columnIndex2), cursor.isNull(columnIndex3) ? null : cursor.getString(columnIndex3), cursor.getInt(columnIndex4) != 0));
            }
            return arrayList;
        } finally {
            cursor.close();
        }
    }
}
