package app.db.room;

import androidx.room.migration.AutoMigrationSpec;
import androidx.sqlite.db.SupportSQLiteDatabase;

public interface EventCallback extends AutoMigrationSpec {
    /**
     * Empty default, so implementers override this only when they run statements after a step.
     */
    default void onChanged(SupportSQLiteDatabase db) {
    }
}
