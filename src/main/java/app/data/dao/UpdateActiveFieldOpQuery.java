package app.data.dao;

import com.wellatec.myoperations.data.local.AppDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateActiveFieldOpQuery extends SharedSQLiteStatement {
    public UpdateActiveFieldOpQuery(AppDatabase appDatabase) {
        super(appDatabase);
    }

    @Override
    public final String createQuery() {
        // The WHERE clause limits the update to rows of the given org; rows of other orgs are
        // left as they are. The first ? is the modifiedTime cutoff and the second is the orgId.
        return "UPDATE FieldOperationEntity SET isActiveFieldOp = CASE WHEN modifiedTime > ? AND liveId NOT NULL THEN 'ACTIVE' ELSE 'NOT_ACTIVE' END WHERE orgId = ?";
    }
}
