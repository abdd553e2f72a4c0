/*
 * Reusable Room statement that removes every FieldEntity row; the SQL has no placeholders, so
 * nothing is bound before it runs.
 */
package app.data.dao;

import com.wellatec.myoperations.data.local.AppDatabase;
import androidx.room.SharedSQLiteStatement;

public final class FieldDeleteQuery extends SharedSQLiteStatement {
    public FieldDeleteQuery(AppDatabase appDatabase) {
        super(appDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM FieldEntity";
    }
}
