package app.data.dao;

import com.wellatec.myoperations.data.local.AppDatabase;
import v4.i0_2;

public final class FieldDeleteQuery extends i0_2 {
    public FieldDeleteQuery(AppDatabase appDatabase) {
        super(appDatabase);
    }

    @Override
    public final String b() {
        // There is no WHERE clause, so every row of FieldEntity is removed.
        return "DELETE FROM FieldEntity";
    }
}
