/*
 * Binds a ClientEntity into an UPDATE on the ClientEntity table keyed by its id, storing null text
 * fields as SQL NULL and isArchived as 1 or 0.
 */
package app.data.dao;

import com.wellatec.myoperations.data.local.AppDatabase;

import app.model.ClientEntity;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;

public final class ClientUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    public ClientUpdateAdapter(AppDatabase appDatabase) {
        super(appDatabase);
    }

    @Override
    public final String createQuery() {
        // The id appears twice: placeholder 1 writes it back as the new value and placeholder 5
        // picks the row, so the key itself never changes through this statement.
        return "UPDATE `ClientEntity` SET `id` = ?,`orgId` = ?,`name` = ?,`isArchived` = ? WHERE `id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        ClientEntity clientEntity = (ClientEntity) entity;
        String id = clientEntity.id;
        if (id == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, id);
        }
        String orgId = clientEntity.orgId;
        if (orgId == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, orgId);
        }
        String name = clientEntity.name;
        if (name == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, name);
        }
        statement.bindLong(4, clientEntity.isArchived ? 1L : 0L);
        String whereId = clientEntity.id;
        // A null id binds NULL into the WHERE clause, and because id = NULL is never true in SQL,
        // no row is updated.
        if (whereId == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, whereId);
        }
    }
}
