/*
 * Holds the reusable statement that sets serverId on the FileResourceEntity row with a given id;
 * callers bind the new serverId to parameter 1 and the id to parameter 2.
 */
package app.data.dao;

import com.wellatec.myoperations.data.local.AppDatabase;
import androidx.room.SharedSQLiteStatement;

public final class FileResourceServerIdUpdate extends SharedSQLiteStatement {
    public FileResourceServerIdUpdate(AppDatabase appDatabase) {
        super(appDatabase);
    }

    @Override
    public final String createQuery() {
        return "UPDATE FileResourceEntity SET serverId = ? WHERE id = ?";
    }
}
