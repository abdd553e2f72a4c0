package app.data.dao;

import com.wellatec.myoperations.data.local.AppDatabase;
import v4.i0_2;

public final class VarietyDeleteQuery extends i0_2 {
    public VarietyDeleteQuery(AppDatabase appDatabase) {
        super(appDatabase);
    }

    @Override
    public final String b() {
        // Removes only rows whose localVarietyId equals the bound argument.
        return "DELETE FROM VarietyEntity WHERE localVarietyId = ?";
    }
}
