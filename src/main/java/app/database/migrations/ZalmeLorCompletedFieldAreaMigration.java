package app.database.migrations;

import app.db.room.RangeAction;
import app.db.sqlite.SqliteDatabase;

public final class ZalmeLorCompletedFieldAreaMigration extends RangeAction {

    public ZalmeLorCompletedFieldAreaMigration() {
        super(134, 135);
    }

    @Override
    public final void apply(SqliteDatabase db) {
        // Each ALTER adds one column. All three columns are nullable, so existing rows read NULL
        // for each.
        db.execSql(
                "ALTER TABLE `ZalmeLorEntity` ADD COLUMN `completedFieldArea` REAL DEFAULT NULL");
        db.execSql(
                "ALTER TABLE `ZalmeLorEntity` ADD COLUMN `completedFieldAreaUnit` TEXT DEFAULT NULL");
        db.execSql(
                "ALTER TABLE `ZalmeLorEntity` ADD COLUMN `completedFieldAreaVrId` TEXT DEFAULT NULL");
    }
}
