/*
 * Applies one step per variant and then calls a follow-up chosen in the constructor. Variant 0
 * adds work-plan columns to ZalmeLorEntity and creates WorkPlanExecutionSummaryEntity, then runs
 * CreateWorkPlanExecutionSummaryMigration. Variant 1 adds speedUnit to BreadcrumbEntity, then runs
 * ClearBreadcrumbsMigration. Other variants drop DataCollectionMeasurementsEntity and then call a
 * NoOpMigration when the variant is 2.
 */
package app.database.migrations;

import app.db.room.EventCallback;
import app.db.room.RangeAction;
import androidx.sqlite.db.SupportSQLiteDatabase;
import app.db.steps.ClearBreadcrumbsMigration;
import app.db.steps.CreateWorkPlanExecutionSummaryMigration;
import app.db.steps.NoOpMigration;
import migration.MigrationHelper;

/**
 * Variant 1 pairs 123 and 124 with ClearBreadcrumbsMigration. Variant 2 pairs 97 and 98 with
 * a NoOpMigration. Every other variant pairs 101 and 102 with CreateWorkPlanExecutionSummaryMigration.
 */
public final class WorkPlanMigration extends RangeAction {
    public final int variant;
    public final EventCallback next;

    public WorkPlanMigration(int variant) {
        // Variant 1 gives 123 and 124, variant 2 gives 97 and 98, and any other value gives 101
        // and 102.
        super(variant != 1 ? variant != 2 ? 101 : 97 : 123, variant != 1 ? variant != 2 ? 102 : 98 : 124);
        this.variant = variant;
        if (variant == 1) {
            next = new ClearBreadcrumbsMigration();
        } else if (variant == 2) {
            next = new NoOpMigration();
        } else {
            next = new CreateWorkPlanExecutionSummaryMigration();
        }
    }

    @Override
    public void apply(SupportSQLiteDatabase db) {

        EventCallback next = this.next;
        switch (this.variant) {
            case 0:
                // SQLite's ALTER TABLE adds one column per statement, so the ten ZalmeLorEntity
                // columns take ten statements, split over three calls. Each column is nullable
                // with DEFAULT NULL, so existing rows need no values.
                MigrationHelper.execute(db, "ALTER TABLE `ZalmeLorEntity` ADD COLUMN `workPlanServerId` TEXT DEFAULT NULL",
                        "ALTER TABLE `ZalmeLorEntity` ADD COLUMN `calculatedAt` INTEGER DEFAULT NULL",
                        "ALTER TABLE `ZalmeLorEntity` ADD COLUMN `completedFieldAcres` REAL DEFAULT NULL",
                        "ALTER TABLE `ZalmeLorEntity` ADD COLUMN `machineIsActive` INTEGER DEFAULT NULL");
                MigrationHelper.execute(db, "ALTER TABLE `ZalmeLorEntity` ADD COLUMN `remainingFieldAcres` REAL DEFAULT NULL",
                        "ALTER TABLE `ZalmeLorEntity` ADD COLUMN `remainingTimeToCompletionInSeconds` REAL DEFAULT NULL",
                        "ALTER TABLE `ZalmeLorEntity` ADD COLUMN `workPlanStatus` TEXT DEFAULT NULL",
                        "ALTER TABLE `ZalmeLorEntity` ADD COLUMN `workPlanTransferStatus` TEXT DEFAULT NULL");
                // The summary table reuses the same column names, but makes calculatedAt,
                // machineIsActive and the two machine counts NOT NULL. An extra index on its
                // primary-key column is created in the same call.
                MigrationHelper.execute(db, "ALTER TABLE `ZalmeLorEntity` ADD COLUMN `sentToNumberOfMachines` INTEGER DEFAULT NULL",
                        "ALTER TABLE `ZalmeLorEntity` ADD COLUMN `importedByNumberOfMachines` INTEGER DEFAULT NULL",
                        "CREATE TABLE IF NOT EXISTS `WorkPlanExecutionSummaryEntity` (`workPlanServerId` TEXT NOT NULL, `calculatedAt` INTEGER NOT NULL, `completedFieldAcres` REAL, `machineIsActive` INTEGER NOT NULL, `remainingFieldAcres` REAL, `remainingTimeToCompletionInSeconds` REAL, `workPlanStatus` TEXT, `workPlanTransferStatus` TEXT, `sentToNumberOfMachines` INTEGER NOT NULL, `importedByNumberOfMachines` INTEGER NOT NULL, PRIMARY KEY(`workPlanServerId`))",
                        "CREATE INDEX IF NOT EXISTS `index_WorkPlanExecutionSummaryEntity_workPlanServerId` ON `WorkPlanExecutionSummaryEntity` (`workPlanServerId`)");
                // Runs after the new table exists, so the follow-up step sees it.
                next.onChanged(db);
                return;
            case 1:
                db.execSQL("ALTER TABLE `BreadcrumbEntity` ADD COLUMN `speedUnit` TEXT DEFAULT NULL");
                next.onChanged(db);
                return;
            // Reached by variant 2 and by any value other than 0 and 1.
            default:
                db.execSQL("DROP TABLE `DataCollectionMeasurementsEntity`");
                next.onChanged(db);
        }
    }
}
