/*
 * Adds three nullable columns to ZalmeLorEntity: completedFieldArea, its unit and
 * completedFieldAreaVrId. Existing rows get NULL in each.
 */
package app.database.migrations;

import app.db.room.RangeAction;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class ZalmeLorCompletedFieldAreaMigration extends RangeAction {

    public ZalmeLorCompletedFieldAreaMigration() {
        super(134, 135);
    }

    @Override
    public final void apply(SupportSQLiteDatabase db) {
        // SQLite's ADD COLUMN takes one column per statement, so the three columns need three
        // separate statements.
        db.execSQL(
                "ALTER TABLE `ZalmeLorEntity` ADD COLUMN `completedFieldArea` REAL DEFAULT NULL");
        db.execSQL(
                "ALTER TABLE `ZalmeLorEntity` ADD COLUMN `completedFieldAreaUnit` TEXT DEFAULT NULL");
        db.execSQL(
                "ALTER TABLE `ZalmeLorEntity` ADD COLUMN `completedFieldAreaVrId` TEXT DEFAULT NULL");
    }
}
