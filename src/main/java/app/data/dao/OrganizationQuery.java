/*
 * Runs a prepared Room query on the ClientDao's database and returns the first row as a
 * ClientEntity, or null when the query returns no rows; later rows are ignored. The cursor is
 * closed in all cases, and finalize() releases the query once this object is collected.
 */
package app.data.dao;

import android.database.Cursor;

import app.model.ClientEntity;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

public final class OrganizationQuery implements Callable<ClientEntity> {
    public final ClientDao dao;
    public final RoomSQLiteQuery statement;

    public OrganizationQuery(ClientDao clientDao, RoomSQLiteQuery roomSqlQuery) {
        this.dao = clientDao;
        this.statement = roomSqlQuery;
    }

    @Override
    public void finalize() {
        this.statement.release();
    }

    @Override
    public ClientEntity call() {
        ClientEntity clientEntity;
        RoomDatabase roomDatabase = this.dao.database;
        RoomSQLiteQuery roomSqlQuery = this.statement;
        boolean z = false;
        Cursor cursor = DBUtil.query(roomDatabase, roomSqlQuery, false);
        try {
            // The four columns are found by name, so a result missing any of them throws before
            // the row is read.
            int column = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int column2 = CursorUtil.getColumnIndexOrThrow(cursor, "orgId");
            int column3 = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int column4 = CursorUtil.getColumnIndexOrThrow(cursor, "isArchived");
            if (cursor.moveToFirst()) {
                // isArchived is true for any non-zero stored value; z is only ever false here.
                clientEntity = new ClientEntity(cursor.isNull(column) ? null : cursor.getString(column), cursor.isNull(column2) ? null : cursor.getString(column2), cursor.isNull(column3) ? null : cursor.getString(column3), cursor.getInt(column4) != 0 ? true : z);
            } else {
                clientEntity = null;
            }
            return clientEntity;
        } finally {
            cursor.close();
        }
    }
}
