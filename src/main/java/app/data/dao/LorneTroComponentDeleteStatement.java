package app.data.dao;

import com.wellatec.myoperations.data.local.AppDatabase;

import androidx.room.SharedSQLiteStatement;

/**
 * Removes every component row of one tank mix. The single placeholder takes the lorneTroId.
 */
public final class LorneTroComponentDeleteStatement extends SharedSQLiteStatement {

    public LorneTroComponentDeleteStatement(AppDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM LorneTroComponentEntity WHERE lorneTroId = ?";
    }
}
