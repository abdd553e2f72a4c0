/*
 * Gives Room a DELETE on ZalmeLorEntity keyed by localId, binding the entity's uuid as its single
 * parameter.
 */
package app.data.dao;

import com.wellatec.myoperations.data.local.AppDatabase;
import app.model.ZalmeLor;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;

public final class ZalmeLorDeletionAdapter extends EntityDeletionOrUpdateAdapter {
    public ZalmeLorDeletionAdapter(AppDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `ZalmeLorEntity` WHERE `localId` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        ZalmeLor value = (ZalmeLor) entity;
        // A null uuid binds NULL, and since = NULL matches no row in SQL, nothing is deleted.
        if (value.uuid == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, value.uuid);
        }
    }
}
