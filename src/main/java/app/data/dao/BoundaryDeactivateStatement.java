/*
 * Room shared statement that marks every BoundaryEntity row of one field as inactive and archived.
 * Callers bind orgId to the first placeholder and fieldId to the second.
 */
package app.data.dao;

import com.wellatec.myoperations.data.local.AppDatabase;

import androidx.room.SharedSQLiteStatement;

public final class BoundaryDeactivateStatement extends SharedSQLiteStatement {
    public BoundaryDeactivateStatement(AppDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        // Matching rows get isActive 0 and archived 1 in a single update, and rows of other fields
        // are left as they are.
        return "\n            UPDATE BoundaryEntity\n            SET isActive = 0, `boundary-isArchived` = 1\n            WHERE BoundaryEntity.`boundary-orgId` = ?\n            AND BoundaryEntity.`boundary-fieldId` = ?\n        ";
    }
}
