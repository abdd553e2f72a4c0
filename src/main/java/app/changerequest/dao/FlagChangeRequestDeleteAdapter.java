/*
 * Deletes a flag change request by its id column, binding the record's code as the only argument;
 * the other fields of the record play no part.
 */
package app.changerequest.dao;

import com.wellatec.myoperations.data.local.AppDatabase;

import app.model2.SessionRecord;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.EntityDeletionOrUpdateAdapter;

public final class FlagChangeRequestDeleteAdapter extends EntityDeletionOrUpdateAdapter<SessionRecord> {

    public FlagChangeRequestDeleteAdapter(AppDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `FlagChangeRequestEntity` WHERE `id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, SessionRecord entity) {
        statement.bindLong(1, entity.code);
    }
}
