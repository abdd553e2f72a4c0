package migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

public final class MigrationHelper {
    private MigrationHelper() {
    }

    /**
     * Runs the given statements on the database, one after another, in argument order.
     */
    public static void execute(SupportSQLiteDatabase db, String... statements) {
        for (String statement : statements) {
            db.execSQL(statement);
        }
    }
}
