package app.data.dao;

import android.database.Cursor;

import app.model.ClientEntity;

import app.oblanex.transfer.f1_2;
import q.b_2;
import v4.f0_2;
import v4.y_2;

import java.util.concurrent.Callable;

/**
 * Returns the client from the first row, or null when the query yields no row. Any later rows are
 * ignored.
 */
public final class OrganizationQuery implements Callable<ClientEntity> {
    public final ClientDao dao;
    public final f0_2 statement;

    public OrganizationQuery(ClientDao clientDao, f0_2 roomSqlQuery) {
        this.dao = clientDao;
        this.statement = roomSqlQuery;
    }

    /**
     * The statement is released only on collection, so the query can be called again.
     */
    @Override
    public void finalize() {
        this.statement.release();
    }

    @Override
    public ClientEntity call() {
        ClientEntity clientEntity;
        y_2 roomDatabase = this.dao.database;
        f0_2 roomSqlQuery = this.statement;
        boolean z = false;
        Cursor cursor = b_2.G(roomDatabase, roomSqlQuery, false);
        try {
            int column = f1_2.h(cursor, "id");
            int column2 = f1_2.h(cursor, "orgId");
            int column3 = f1_2.h(cursor, "name");
            // isArchived is true for any non-zero value.
            int column4 = f1_2.h(cursor, "isArchived");
            if (cursor.moveToFirst()) {
                clientEntity = new ClientEntity(cursor.isNull(column) ? null : cursor.getString(column), cursor.isNull(column2) ? null : cursor.getString(column2), cursor.isNull(column3) ? null : cursor.getString(column3), cursor.getInt(column4) != 0 ? true : z);
            } else {
                // Null here means no match; it is not an error.
                clientEntity = null;
            }
            return clientEntity;
        } finally {
            // The cursor is closed even when a constructor argument throws.
            cursor.close();
        }
    }
}
