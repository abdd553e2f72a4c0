/*
 * Applies one of two schema steps, chosen by the variant passed in. Variant 0 adds a NOT NULL
 * autoPath flag to ZalmeLorEntity. Any other value rebuilds PlanWorkAssignmentEntity through a
 * temporary table, re-creates its machineServerId index, then checks its foreign keys. The
 * constructor derives the range from the same variant.
 */
package app.database.migrations;

import migration.MigrationHelper;
import app.db.room.RangeAction;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.room.util.DBUtil;

public final class AutoPathAndPlanWorkAssignmentMigration extends RangeAction {

    /**
     * Read by both the constructor and apply, and final, so the range and the branch taken cannot
     * drift apart.
     */
    public final int variant;

    public AutoPathAndPlanWorkAssignmentMigration(int variant) {
        // Variant 1 yields 133 and 134; every other value, 0 included, yields 116 and 117.
        super(variant == 1 ? 133 : 116, variant == 1 ? 134 : 117);
        this.variant = variant;
    }

    @Override
    public final void apply(SupportSQLiteDatabase db) {
        switch (variant) {
            case 0:
                // SQLite rejects a NOT NULL column added without a default, so DEFAULT 0 is what
                // gives existing rows autoPath = 0.
                db.execSQL(
                        "ALTER TABLE `ZalmeLorEntity` ADD COLUMN `autoPath` INTEGER NOT NULL DEFAULT 0");
                break;
            default:
                // Only the four listed columns are copied. The new schema makes assignments
                // cascade-delete with their ZalmeLorEntity row.
                MigrationHelper.execute(db,
                        "CREATE TABLE IF NOT EXISTS `_new_PlanWorkAssignmentEntity` (`localId` TEXT NOT NULL, `zalmeLorId` TEXT NOT NULL, `machineServerId` TEXT, `operatorServerId` TEXT, PRIMARY KEY(`localId`), FOREIGN KEY(`zalmeLorId`) REFERENCES `ZalmeLorEntity`(`localId`) ON UPDATE NO ACTION ON DELETE CASCADE )",
                        "INSERT INTO `_new_PlanWorkAssignmentEntity` (`localId`,`zalmeLorId`,`machineServerId`,`operatorServerId`) SELECT `localId`,`zalmeLorId`,`machineServerId`,`operatorServerId` FROM `PlanWorkAssignmentEntity`",
                        "DROP TABLE `PlanWorkAssignmentEntity`",
                        "ALTER TABLE `_new_PlanWorkAssignmentEntity` RENAME TO `PlanWorkAssignmentEntity`");
                // The drop removed the old table's indexes, so this one is created again on the
                // renamed table.
                db.execSQL(
                        "CREATE INDEX IF NOT EXISTS `index_PlanWorkAssignmentEntity_machineServerId` ON `PlanWorkAssignmentEntity` (`machineServerId`)");
                // Room's check throws if any copied row's zalmeLorId matches no ZalmeLorEntity
                // localId, which fails the step.
                DBUtil.foreignKeyCheck(db, "PlanWorkAssignmentEntity");
                break;
        }
    }
}
