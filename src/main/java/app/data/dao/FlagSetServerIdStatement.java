/*
 * Reusable Room statement that sets serverId on the FlagEntity row with the given id; the new
 * serverId binds at index 1, the id at index 2.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class FlagSetServerIdStatement extends SharedSQLiteStatement {
    public FlagSetServerIdStatement(RoomDatabase db) {
        super(db);
    }

    @Override
    public final String createQuery() {
        return "UPDATE FlagEntity SET serverId = ? WHERE id = ?";
    }
}
