/*
 * Deletes a single ZalleVioChangeRequestEntity row by id, taking the id from the LocalRecord's
 * code and ignoring its other fields.
 */
package app.changerequest.dao;

import app.model2.LocalRecord;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;

public final class ZalleVioChangeRequestDeleteAdapter extends EntityDeletionOrUpdateAdapter {
    public ZalleVioChangeRequestDeleteAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `ZalleVioChangeRequestEntity` WHERE `id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        // A code that matches no id deletes nothing, and handle then reports 0 rows.
        statement.bindLong(1, ((LocalRecord) entity).code);
    }
}
