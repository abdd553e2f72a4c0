/*
 * Reusable compiled delete that removes the SummaryAnalysisEntity rows for one fieldOperationId,
 * which the caller binds at position 1.
 */
package app.data.dao;

import com.wellatec.myoperations.data.local.AppDatabase;
import androidx.room.SharedSQLiteStatement;

public final class SummaryAnalysisDeleter extends SharedSQLiteStatement {
    public SummaryAnalysisDeleter(AppDatabase appDatabase) {
        super(appDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM SummaryAnalysisEntity WHERE fieldOperationId = ?";
    }
}
