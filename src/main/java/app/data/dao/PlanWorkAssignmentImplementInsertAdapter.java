/*
 * Room insertion adapter for PlanWorkAssignmentImplementEntity rows, binding the assignment id to
 * placeholder 1 and the implement server id to placeholder 2.
 */
package app.data.dao;

import app.model.PlanWorkAssignmentImplementEntity;

import com.wellatec.myoperations.data.local.AppDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityInsertionAdapter;

public final class PlanWorkAssignmentImplementInsertAdapter extends EntityInsertionAdapter {
    public PlanWorkAssignmentImplementInsertAdapter(AppDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // With OR IGNORE, a row that conflicts with a constraint is silently skipped and the
        // stored row is kept; no error reaches the caller.
        return "INSERT OR IGNORE INTO `PlanWorkAssignmentImplementEntity` (`planWorkAssignmentId`,`implementServerId`) VALUES (?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        PlanWorkAssignmentImplementEntity entity = (PlanWorkAssignmentImplementEntity) obj;
        String str = entity.planWorkAssignmentId;
        // Null ids bind as SQL NULL.
        if (str == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, str);
        }
        String str2 = entity.implementServerId;
        if (str2 == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, str2);
        }
    }
}
