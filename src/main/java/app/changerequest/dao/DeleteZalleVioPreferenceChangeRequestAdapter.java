/*
 * Deletes ZalleVio preference change requests by matching each record's key against
 * localZalleVioId, binding the key as the only argument for every record handled.
 */
package app.changerequest.dao;

import app.model2.KeyedUtcRecord;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;

public final class DeleteZalleVioPreferenceChangeRequestAdapter extends EntityDeletionOrUpdateAdapter<KeyedUtcRecord> {

    public DeleteZalleVioPreferenceChangeRequestAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `ZalleVioPreferenceChangeRequestEntity` WHERE `localZalleVioId` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, KeyedUtcRecord entity) {
        // A null key binds NULL, and since NULL never equals anything in SQL, nothing is deleted.
        if (entity.key == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, entity.key);
        }
    }
}
