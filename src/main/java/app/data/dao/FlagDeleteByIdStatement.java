/*
 * Reusable Room statement that deletes the FlagEntity rows whose id equals the value bound at
 * argument index 1.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class FlagDeleteByIdStatement extends SharedSQLiteStatement {
    public FlagDeleteByIdStatement(RoomDatabase db) {
        super(db);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM FlagEntity WHERE id = ?";
    }
}
