/*
 * Inserts PlanWorkAssignmentEntity rows through Room's insertion adapter. Room compiles
 * createQuery once and calls bind for each entity, which maps the four string fields to the four
 * placeholders in order and binds NULL for any null field.
 */
package app.data.dao;

import com.wellatec.myoperations.data.local.AppDatabase;

import app.model.PlanWorkAssignmentEntity;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class PlanWorkAssignmentInsertAdapter extends EntityInsertionAdapter {
    public PlanWorkAssignmentInsertAdapter(AppDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // INSERT OR IGNORE skips a row that would break a uniqueness or key constraint. The
        // existing row stays as it was instead of being replaced, and the insert does not fail.
        return "INSERT OR IGNORE INTO `PlanWorkAssignmentEntity` (`localId`,`zalmeLorId`,`machineServerId`,`operatorServerId`) VALUES (?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object value) {
        PlanWorkAssignmentEntity entity = (PlanWorkAssignmentEntity) value;
        if (entity.localId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, entity.localId);
        }
        if (entity.zalmeLorId == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, entity.zalmeLorId);
        }
        if (entity.machineServerId == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, entity.machineServerId);
        }
        if (entity.operatorServerId == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, entity.operatorServerId);
        }
    }
}
