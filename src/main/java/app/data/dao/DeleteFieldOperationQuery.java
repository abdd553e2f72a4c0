/*
 * Deletes the single FieldOperationEntity row whose id matches the one parameter, which must be
 * bound at position 1 before each execution.
 */
package app.data.dao;

import com.wellatec.myoperations.data.local.AppDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteFieldOperationQuery extends SharedSQLiteStatement
{
    public DeleteFieldOperationQuery(final AppDatabase appDatabase) {
        super(appDatabase);
    }
    
    // SQL run by this statement
    @Override
    public final String createQuery() {
        return "DELETE FROM FieldOperationEntity WHERE id = ?";
    }
}
