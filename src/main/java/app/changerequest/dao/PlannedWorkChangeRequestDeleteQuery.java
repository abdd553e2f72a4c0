package app.changerequest.dao;

import com.wellatec.myoperations.data.local.AppDatabase;

import v4.i0_2;

public final class PlannedWorkChangeRequestDeleteQuery extends i0_2 {

    public PlannedWorkChangeRequestDeleteQuery(AppDatabase database) {
        super(database);
    }

    @Override
    public final String b() {
        // Removes every request for the local planned work id, whatever its orgId or type.
        return "DELETE FROM PlannedWorkChangeRequestEntity WHERE PlannedWorkChangeRequestEntity.localPlannedWorkId = ?";
    }
}
