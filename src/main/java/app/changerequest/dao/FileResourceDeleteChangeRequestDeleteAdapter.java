/*
 * Deletes one FileResourceDeleteChangeRequestEntity row per entity, matching only id, which it
 * binds from the AddressRecord's code.
 */
package app.changerequest.dao;

import app.model2.AddressRecord;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;

public final class FileResourceDeleteChangeRequestDeleteAdapter extends EntityDeletionOrUpdateAdapter {
    public FileResourceDeleteChangeRequestDeleteAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `FileResourceDeleteChangeRequestEntity` WHERE `id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        // Only code is bound; a code with no matching id deletes nothing, and handle then reports
        // 0 rows.
        statement.bindLong(1, ((AddressRecord) entity).code);
    }
}
