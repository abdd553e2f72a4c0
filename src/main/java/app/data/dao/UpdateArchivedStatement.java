/*
 * Holds the SQL that sets archived on one FlagEntity row; FlagDao binds the value first, then the
 * id.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateArchivedStatement extends SharedSQLiteStatement {
    public UpdateArchivedStatement(RoomDatabase db) {
        super(db);
    }

    @Override
    public final String createQuery() {
        return "UPDATE FlagEntity SET archived = ? WHERE id = ?";
    }
}
