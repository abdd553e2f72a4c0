package app.data.dao;

import com.wellatec.myoperations.data.local.AppDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateActiveFieldOpQuery extends SharedSQLiteStatement {
    public UpdateActiveFieldOpQuery(AppDatabase appDatabase) {
        super(appDatabase);
    }

    @Override
    public final String createQuery() {
        // There is no WHERE clause, so every row is rewritten and rows of other orgs end up
        // NOT_ACTIVE. The first ? is the modifiedTime cutoff and the second is the orgId.
        return "UPDATE FieldOperationEntity SET isActiveFieldOp = CASE WHEN modifiedTime > ? AND liveId NOT NULL AND orgId = ? THEN 'ACTIVE' ELSE 'NOT_ACTIVE' END";
    }
}
