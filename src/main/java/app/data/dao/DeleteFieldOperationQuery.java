package app.data.dao;

import com.wellatec.myoperations.data.local.AppDatabase;
import v4.i0_2;

public final class DeleteFieldOperationQuery extends i0_2
{
    public DeleteFieldOperationQuery(final AppDatabase appDatabase) {
        super(appDatabase);
    }
    
    // SQL run by this statement
    @Override
    public final String b() {
        // Deletes only rows whose id equals the one bound parameter.
        return "DELETE FROM FieldOperationEntity WHERE id = ?";
    }
}
