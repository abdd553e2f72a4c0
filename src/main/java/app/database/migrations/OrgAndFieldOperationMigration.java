/*
 * Applies one of two schema steps picked by variant, and finishes each with an EventCallback that
 * the constructor chooses from the same variant. Variant 0 rebuilds OrgEntity. Any other value
 * drops FeedItemHeaderEntity, rebuilds FieldOperationEntity, re-creates eight indexes and checks
 * the table's foreign keys with Room. Each branch calls the callback with db as its last step.
 */
package app.database.migrations;

import migration.MigrationHelper;
import app.db.room.EventCallback;
import app.db.room.RangeAction;
import androidx.sqlite.db.SupportSQLiteDatabase;
import app.db.steps.NoOpMigration;
import app.db.steps.ResetOrgPreferencesMigration;
import androidx.room.util.DBUtil;

public final class OrgAndFieldOperationMigration extends RangeAction {

    /**
     * Final, and read both when picking the range and callback and when branching in apply.
     */
    public final int variant;

    public final EventCallback callback;

    public OrgAndFieldOperationMigration(int variant) {
        // Variant 1 yields 88 and 89; any other value yields 118 and 119. So the OrgEntity branch
        // (variant 0) is paired with 118 to 119, and the FieldOperationEntity branch (variant 1)
        // with 88 to 89.
        super(variant == 1 ? 88 : 118, variant == 1 ? 89 : 119);
        this.variant = variant;
        // Variant 1 gets a NoOpMigration and every other value gets a
        // ResetOrgPreferencesMigration, so the OrgEntity branch ends with
        // ResetOrgPreferencesMigration.
        this.callback = variant == 1 ?
                new NoOpMigration() :
                new ResetOrgPreferencesMigration();
    }

    @Override
    public final void apply(SupportSQLiteDatabase db) {
        switch (variant) {
            case 0:
                // Copied rows keep their own organizationPreferences. The '[]' default applies
                // only to later inserts that omit the column, and an old NULL there would fail the
                // copy.
                MigrationHelper.execute(db,
                        "CREATE TABLE IF NOT EXISTS `_new_OrgEntity` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `type` TEXT NOT NULL, `status` TEXT NOT NULL, `member` INTEGER NOT NULL, `organizationPreferences` TEXT NOT NULL DEFAULT '[]', `links` TEXT NOT NULL, PRIMARY KEY(`id`))",
                        "INSERT INTO `_new_OrgEntity` (`id`,`name`,`type`,`status`,`member`,`organizationPreferences`,`links`) SELECT `id`,`name`,`type`,`status`,`member`,`organizationPreferences`,`links` FROM `OrgEntity`",
                        "DROP TABLE `OrgEntity`",
                        "ALTER TABLE `_new_OrgEntity` RENAME TO `OrgEntity`");
                // Runs after the rename, so the callback sees OrgEntity under its final name.
                callback.onChanged(db);
                break;
            default:
                // FeedItemHeaderEntity is dropped with no copy, so its rows are gone. The 24
                // FieldOperationEntity columns are copied one to one, and copied rows keep their
                // isActiveFieldOp values; 'NOT_ACTIVE' fills only later inserts that omit it. The
                // rename comes in the next call.
                MigrationHelper.execute(db, "DROP TABLE `FeedItemHeaderEntity`",
                        "CREATE TABLE IF NOT EXISTS `_new_FieldOperationEntity` (`id` TEXT NOT NULL, `orgId` TEXT NOT NULL, `fieldId` TEXT NOT NULL, `isActiveFieldOp` TEXT NOT NULL DEFAULT 'NOT_ACTIVE', `type` TEXT, `adaptMachineType` TEXT, `cropSeason` TEXT, `modifiedTime` INTEGER, `startDate` INTEGER, `endDate` INTEGER, `cropName` TEXT, `product` TEXT, `varieties` TEXT, `measurementTypes` TEXT, `fieldOperationMachines` TEXT, `fieldOperationObneRio` TEXT, `eventMeasurements` TEXT, `docMapType` TEXT, `uploadStatusId` TEXT, `fieldOperation-lastModified` INTEGER, `liveId` TEXT, `cottonModulesDownloaded` INTEGER NOT NULL, `unit` TEXT, `value` REAL, PRIMARY KEY(`id`), FOREIGN KEY(`fieldId`) REFERENCES `FieldEntity`(`field-id`) ON UPDATE NO ACTION ON DELETE CASCADE )",
                        "INSERT INTO `_new_FieldOperationEntity` (`id`,`orgId`,`fieldId`,`isActiveFieldOp`,`type`,`adaptMachineType`,`cropSeason`,`modifiedTime`,`startDate`,`endDate`,`cropName`,`product`,`varieties`,`measurementTypes`,`fieldOperationMachines`,`fieldOperationObneRio`,`eventMeasurements`,`docMapType`,`uploadStatusId`,`fieldOperation-lastModified`,`liveId`,`cottonModulesDownloaded`,`unit`,`value`) SELECT `id`,`orgId`,`fieldId`,`isActiveFieldOp`,`type`,`adaptMachineType`,`cropSeason`,`modifiedTime`,`startDate`,`endDate`,`cropName`,`product`,`varieties`,`measurementTypes`,`fieldOperationMachines`,`fieldOperationObneRio`,`eventMeasurements`,`docMapType`,`uploadStatusId`,`fieldOperation-lastModified`,`liveId`,`cottonModulesDownloaded`,`unit`,`value` FROM `FieldOperationEntity`",
                        "DROP TABLE `FieldOperationEntity`");
                // The rename must come before the index statements, since they name
                // FieldOperationEntity; the old table's indexes went with the drop.
                MigrationHelper.execute(db, "ALTER TABLE `_new_FieldOperationEntity` RENAME TO `FieldOperationEntity`",
                        "CREATE INDEX IF NOT EXISTS `index_FieldOperationEntity_fieldId` ON `FieldOperationEntity` (`fieldId`)",
                        "CREATE INDEX IF NOT EXISTS `index_FieldOperationEntity_orgId` ON `FieldOperationEntity` (`orgId`)",
                        "CREATE INDEX IF NOT EXISTS `index_FieldOperationEntity_cropSeason_type` ON `FieldOperationEntity` (`cropSeason`, `type`)");
                // SQLite can use a composite index only from its leading column onward. For
                // example, the orgId, type, endDate index helps a filter on orgId and type, but
                // not one on type alone.
                MigrationHelper.execute(db, "CREATE INDEX IF NOT EXISTS `index_FieldOperationEntity_orgId_type_endDate` ON `FieldOperationEntity` (`orgId`, `type`, `endDate`)",
                        "CREATE INDEX IF NOT EXISTS `index_FieldOperationEntity_orgId_endDate` ON `FieldOperationEntity` (`orgId`, `endDate`)",
                        "CREATE INDEX IF NOT EXISTS `index_FieldOperationEntity_cropSeason_cropName_value_type` ON `FieldOperationEntity` (`cropSeason`, `cropName`, `value`, `type`)",
                        "CREATE INDEX IF NOT EXISTS `index_FieldOperationEntity_type_cropSeason_cropName` ON `FieldOperationEntity` (`type`, `cropSeason`, `cropName`)");
                // The last of the eight indexes; it is led by orgId and then narrows by crop
                // season, crop name and type.
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_FieldOperationEntity_orgId_cropSeason_cropName_type` ON `FieldOperationEntity` (`orgId`, `cropSeason`, `cropName`, `type`)");
                // Throws through Room if FieldOperationEntity has any foreign key violation, which
                // stops the branch before the callback runs.
                DBUtil.foreignKeyCheck(db, "FieldOperationEntity");
                // Called last in this branch, after every index exists and the keys have been
                // checked.
                callback.onChanged(db);
                break;
        }
    }
}
