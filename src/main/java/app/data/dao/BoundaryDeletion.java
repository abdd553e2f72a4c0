package app.data.dao;

import com.wellatec.myoperations.data.local.AppDatabase;

import app.model.BoundaryEntity;
import c5.f_2;
import v4.i_2;

public final class BoundaryDeletion extends i_2 {
    public BoundaryDeletion(AppDatabase database) {
        super(database, 0);
    }

    @Override
    public final String b() {
        // A row is deleted only when both orgId and serverId match. In SQL `= NULL` never matches,
        // so a null in either field deletes nothing.
        return "DELETE FROM `BoundaryEntity` WHERE `boundary-orgId` = ? AND `boundary-serverId` = ?";
    }

    @Override
    public final void d(f_2 statement, Object item) {
        BoundaryEntity boundary = (BoundaryEntity)item;
        String value = boundary.orgId;
        if (value == null)
            statement.A0(1);
        else
            statement.g0(1, value);
        value = boundary.serverId;
        if (value == null)
            statement.A0(2);
        else
            statement.g0(2, value);
    }
}
