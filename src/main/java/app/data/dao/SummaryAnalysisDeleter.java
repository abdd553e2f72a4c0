package app.data.dao;

import com.wellatec.myoperations.data.local.AppDatabase;

/**
 * Deletes every summary analysis row for the single operation id bound to the placeholder.
 */
public final class SummaryAnalysisDeleter extends v4.i0_2 {
    public SummaryAnalysisDeleter(AppDatabase appDatabase) {
        super(appDatabase);
    }

    @Override
    public final String b() {
        return "DELETE FROM SummaryAnalysisEntity WHERE fieldOperationId = ?";
    }
}
