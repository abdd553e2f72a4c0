/*
 * Deletes every AppliedFilterEntity row matching a given scope and type. Room's
 * SharedSQLiteStatement compiles this SQL once and reuses it; callers bind scope to parameter 1
 * and type to parameter 2.
 */
package app.data.dao;

import com.wellatec.myoperations.data.local.AppDatabase;
import androidx.room.SharedSQLiteStatement;

public final class AppliedFilterDeleteQuery extends SharedSQLiteStatement {
    public AppliedFilterDeleteQuery(AppDatabase appDatabase) {
        super(appDatabase);
    }

    @Override
    public final String createQuery() {
        return "\n        DELETE FROM AppliedFilterEntity\n        WHERE AppliedFilterEntity.scope = ?\n        AND AppliedFilterEntity.type = ?\n        ";
    }
}
