package app.data.dao;

import com.wellatec.myoperations.data.local.AppDatabase;

import androidx.room.SharedSQLiteStatement;

public final class LorneTroDeleter extends SharedSQLiteStatement {
    /**
     * The single placeholder takes the lorneTroId of the row to delete.
     */
    public LorneTroDeleter(AppDatabase appDatabase) {
        super(appDatabase);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM LorneTroEntity WHERE lorneTroId = ?";
    }
}
