/*
 * Holds a reusable DELETE of one FileResourceChangeRequestEntity row by id. The caller binds the
 * id to its only placeholder and executes it.
 */
package app.changerequest.dao;

import com.wellatec.myoperations.data.local.AppDatabase;
import androidx.room.SharedSQLiteStatement;

public final class FileResourceChangeRequestDeleteByIdStatement extends SharedSQLiteStatement {
    public FileResourceChangeRequestDeleteByIdStatement(AppDatabase appDatabase) {
        super(appDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM FileResourceChangeRequestEntity WHERE id = ?";
    }
}
