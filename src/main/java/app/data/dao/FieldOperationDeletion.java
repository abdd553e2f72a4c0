/*
 * Deletes one FieldOperationEntity row per given FieldOperationSummary2, matched only by its id,
 * which bind places in the statement's single placeholder.
 */
package app.data.dao;

import com.wellatec.myoperations.data.local.AppDatabase;

import app.model.FieldOperationSummary2;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;

public final class FieldOperationDeletion extends EntityDeletionOrUpdateAdapter {
    public FieldOperationDeletion(AppDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `FieldOperationEntity` WHERE `id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object item) {
        FieldOperationSummary2 operation = (FieldOperationSummary2)item;
        operation.getId();
        // The id is bound as text with no null branch, unlike the other adapters here.
        statement.bindString(1, operation.getId());
    }
}
