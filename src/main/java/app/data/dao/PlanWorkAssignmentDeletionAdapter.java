package app.data.dao;

import app.model.PlanWorkAssignmentEntity;
import c5.f_2;
import com.wellatec.myoperations.data.local.AppDatabase;
import v4.i_2;

public final class PlanWorkAssignmentDeletionAdapter extends i_2 {
    public PlanWorkAssignmentDeletionAdapter(AppDatabase appDatabase) {
        super(appDatabase, 0);
    }

    @Override
    public final String b() {
        // Rows are matched on localId alone, and its single placeholder is the parameter 1 set in
        // d().
        return "DELETE FROM `PlanWorkAssignmentEntity` WHERE `localId` = ?";
    }

    @Override
    public final void d(f_2 statement, Object entity) {
        // Any entity other than a PlanWorkAssignmentEntity throws ClassCastException here.
        PlanWorkAssignmentEntity planWorkAssignmentEntity = (PlanWorkAssignmentEntity) entity;
        if (planWorkAssignmentEntity.localId == null) {
            statement.A0(1);
        } else {
            statement.g0(1, planWorkAssignmentEntity.localId);
        }
    }
}
