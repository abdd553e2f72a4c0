package app.data.dao;

import com.wellatec.myoperations.data.local.AppDatabase;

import app.model.PlanWorkAssignmentEntity;
import v4.i_2;
import c5.f_2;

/**
 * Insert adapter for PlanWorkAssignmentEntity. Because of OR IGNORE, a row that conflicts with an
 * existing key is skipped and the stored row is kept.
 */
public final class PlanWorkAssignmentInsertAdapter extends i_2 {
    public PlanWorkAssignmentInsertAdapter(AppDatabase database) {
        super(database, 1);
    }

    @Override
    public final String b() {
        return "INSERT OR IGNORE INTO `PlanWorkAssignmentEntity` (`localId`,`zalmeLorId`,`machineServerId`,`operatorServerId`) VALUES (?,?,?,?)";
    }

    /**
     * Placeholders 1 to 4 follow the column list order. Each null field takes the A0 branch, and
     * others take g0.
     */
    @Override
    public final void d(f_2 statement, Object value) {
        PlanWorkAssignmentEntity entity = (PlanWorkAssignmentEntity) value;
        if (entity.localId == null) {
            statement.A0(1);
        } else {
            statement.g0(1, entity.localId);
        }
        if (entity.zalmeLorId == null) {
            statement.A0(2);
        } else {
            statement.g0(2, entity.zalmeLorId);
        }
        if (entity.machineServerId == null) {
            statement.A0(3);
        } else {
            statement.g0(3, entity.machineServerId);
        }
        if (entity.operatorServerId == null) {
            statement.A0(4);
        } else {
            statement.g0(4, entity.operatorServerId);
        }
    }
}
