/*
 * Reusable Room statement that deletes the VarietyEntity row whose localVarietyId equals the
 * single bound argument; callers bind index 1 before each run.
 */
package app.data.dao;

import com.wellatec.myoperations.data.local.AppDatabase;
import androidx.room.SharedSQLiteStatement;

public final class VarietyDeleteQuery extends SharedSQLiteStatement {
    public VarietyDeleteQuery(AppDatabase appDatabase) {
        super(appDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM VarietyEntity WHERE localVarietyId = ?";
    }
}
