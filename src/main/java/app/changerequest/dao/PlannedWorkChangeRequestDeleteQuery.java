/*
 * Holds a reusable statement that deletes all planned-work change requests with the bound
 * localPlannedWorkId, regardless of orgId or request type.
 */
package app.changerequest.dao;

import com.wellatec.myoperations.data.local.AppDatabase;

import androidx.room.SharedSQLiteStatement;

public final class PlannedWorkChangeRequestDeleteQuery extends SharedSQLiteStatement {

    public PlannedWorkChangeRequestDeleteQuery(AppDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM PlannedWorkChangeRequestEntity WHERE PlannedWorkChangeRequestEntity.localPlannedWorkId = ?";
    }
}
