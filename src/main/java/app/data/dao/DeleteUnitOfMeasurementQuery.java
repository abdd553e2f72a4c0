package app.data.dao;

import com.wellatec.myoperations.data.local.AppDatabase;
import v4.i0_2;

public final class DeleteUnitOfMeasurementQuery extends i0_2
{
    public DeleteUnitOfMeasurementQuery(final AppDatabase appDatabase) {
        super(appDatabase);
    }
    
    // SQL run by this statement
    @Override
    public final String b() {
        // Deletes every row of the table; there is no WHERE clause.
        return "DELETE FROM UnitOfMeasurementEntity";
    }
}
