/*
 * Deletes PlanWorkAssignmentEntity rows by matching localId, binding each entity's localId as the
 * only argument.
 */
package app.data.dao;

import app.model.PlanWorkAssignmentEntity;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.wellatec.myoperations.data.local.AppDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;

public final class PlanWorkAssignmentDeletionAdapter extends EntityDeletionOrUpdateAdapter {
    public PlanWorkAssignmentDeletionAdapter(AppDatabase appDatabase) {
        super(appDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `PlanWorkAssignmentEntity` WHERE `localId` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        PlanWorkAssignmentEntity planWorkAssignmentEntity = (PlanWorkAssignmentEntity) entity;
        // A null localId binds NULL. In SQL, `localId` = NULL is never true, so such an entity
        // deletes no row.
        if (planWorkAssignmentEntity.localId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, planWorkAssignmentEntity.localId);
        }
    }
}
