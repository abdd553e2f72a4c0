/*
 * Deletes every row of UnitOfMeasurementEntity on each execution, since the statement has no WHERE
 * clause and no parameters to bind.
 */
package app.data.dao;

import com.wellatec.myoperations.data.local.AppDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteUnitOfMeasurementQuery extends SharedSQLiteStatement
{
    public DeleteUnitOfMeasurementQuery(final AppDatabase appDatabase) {
        super(appDatabase);
    }
    
    // SQL run by this statement
    @Override
    public final String createQuery() {
        return "DELETE FROM UnitOfMeasurementEntity";
    }
}
