/*
 * Shared Room statement that deletes the FileResourceEntity row whose id matches the single bound
 * parameter.
 */
package app.data.dao;

import com.wellatec.myoperations.data.local.AppDatabase;

import androidx.room.SharedSQLiteStatement;

public final class FileResourceDeleteStatement extends SharedSQLiteStatement {
    public FileResourceDeleteStatement(AppDatabase appDatabase) {
        super(appDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM FileResourceEntity WHERE id = ?";
    }
}
