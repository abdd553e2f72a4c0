package app.data.dao;

import com.wellatec.myoperations.data.local.AppDatabase;

import v4.i0_2;

public final class ChemicalDeleteStatement extends i0_2 {
    public ChemicalDeleteStatement(AppDatabase appDatabase) {
        super(appDatabase);
    }

    @Override
    public final String b() {
        // The single placeholder takes the localChemicalId of the row to delete.
        return "DELETE FROM ChemicalEntity WHERE localChemicalId = ?";
    }
}
