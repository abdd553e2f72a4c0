/*
 * Supplies Room with a reusable compiled statement that deletes the ChemicalEntity row whose
 * localChemicalId is bound as parameter 1.
 */
package app.data.dao;

import com.wellatec.myoperations.data.local.AppDatabase;

import androidx.room.SharedSQLiteStatement;

public final class ChemicalDeleteStatement extends SharedSQLiteStatement {
    public ChemicalDeleteStatement(AppDatabase appDatabase) {
        super(appDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM ChemicalEntity WHERE localChemicalId = ?";
    }
}
