package app.data.dao;

import com.wellatec.myoperations.data.local.AppDatabase;

import v4.i0_2;

public final class FileResourceDeleteStatement extends i0_2 {
    public FileResourceDeleteStatement(AppDatabase appDatabase) {
        super(appDatabase);
    }

    @Override
    public final String b() {
        // The one placeholder takes the id of the FileResourceEntity row to delete.
        return "DELETE FROM FileResourceEntity WHERE id = ?";
    }
}
