/*
 * Creates AppliedFilterEntity keyed on the scope, type and filterKey triple. Each combination is
 * stored at most once, and a second insert of the same triple breaks the primary key. IF NOT
 * EXISTS leaves an existing table untouched.
 */
package app.database.migrations;

import app.db.room.RangeAction;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class CreateAppliedFilterTableMigration extends RangeAction {

    public CreateAppliedFilterTableMigration() {
        super(91, 92);
    }

    @Override
    public final void apply(SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `AppliedFilterEntity` (" +
                "`scope` TEXT NOT NULL, " +
                "`type` TEXT NOT NULL, " +
                "`filterKey` TEXT NOT NULL, " +
                "PRIMARY KEY(`scope`, `type`, `filterKey`)" +
                ")");
    }
}
