/*
 * Reusable Room statement that deletes every FlagEntity row; SharedSQLiteStatement compiles it
 * once and hands it out through acquire and release.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class FlagDeleteAllStatement extends SharedSQLiteStatement {
    public FlagDeleteAllStatement(RoomDatabase db) {
        super(db);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM FlagEntity";
    }
}
