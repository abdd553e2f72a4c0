/*
 * Deletes BoundaryEntity rows through Room, matching each boundary by its organization id and
 * server id together. bind fills the two placeholders of the delete statement from the given
 * entity.
 */
package app.data.dao;

import com.wellatec.myoperations.data.local.AppDatabase;

import app.model.BoundaryEntity;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;

public final class BoundaryDeletion extends EntityDeletionOrUpdateAdapter {
    public BoundaryDeletion(AppDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `BoundaryEntity` WHERE `boundary-orgId` = ? AND `boundary-serverId` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object item) {
        // A null id binds SQL NULL, and since `= NULL` is never true in SQL, such a boundary
        // deletes no row.
        BoundaryEntity boundary = (BoundaryEntity)item;
        String value = boundary.orgId;
        if (value == null)
            statement.bindNull(1);
        else
            statement.bindString(1, value);
        value = boundary.serverId;
        if (value == null)
            statement.bindNull(2);
        else
            statement.bindString(2, value);
    }
}
