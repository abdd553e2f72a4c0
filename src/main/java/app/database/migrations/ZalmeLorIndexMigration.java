/*
 * Rebuilds ZalmeLorEntity for the fixed pair 104 and 105 using create, copy, drop and rename, then
 * recreates its two indexes and checks its foreign keys. The copy lists the same twenty-five
 * columns on both sides, so rows keep their localId keys and every listed value.
 */
package app.database.migrations;

import app.db.room.RangeAction;
import androidx.sqlite.db.SupportSQLiteDatabase;
import app.db.steps.NoOpMigration;
import androidx.room.util.DBUtil;
import migration.MigrationHelper;

/**
 * Fixed pair 104 and 105. Rebuilds ZalmeLorEntity to add a foreign key on orgId that
 * cascades deletes from OrgEntity.
 */
public final class ZalmeLorIndexMigration extends RangeAction {
    public final NoOpMigration rebuilder = new NoOpMigration();

    public ZalmeLorIndexMigration() {
        super(104, 105);
    }

    @Override
    public void apply(SupportSQLiteDatabase db) {
        // orgId is NOT NULL and references OrgEntity with cascading delete, so deleting an
        // organization removes its rows. Copied rows whose orgId matches no OrgEntity id are
        // caught by the check below.
        MigrationHelper.execute(db, "CREATE TABLE IF NOT EXISTS `_new_ZalmeLorEntity` (`localId` TEXT NOT NULL, `zalmeLorServerId` TEXT, `orgId` TEXT NOT NULL, `creationTime` INTEGER NOT NULL, `lastModifiedTime` INTEGER NOT NULL, `workOrderId` TEXT, `workDescriptor` TEXT, `operations` TEXT, `instructions` TEXT, `workType` TEXT, `sequenceNumber` REAL, `season` TEXT, `guidanceLineServerIds` TEXT, `status` TEXT, `fieldServerId` TEXT, `boundaryServerId` TEXT, `calculatedAt` INTEGER, `completedFieldAcres` REAL, `machineIsActive` INTEGER, `remainingFieldAcres` REAL, `remainingTimeToCompletionInSeconds` REAL, `workPlanStatus` TEXT, `workPlanTransferStatus` TEXT, `sentToNumberOfMachines` INTEGER, `importedByNumberOfMachines` INTEGER, PRIMARY KEY(`localId`), FOREIGN KEY(`orgId`) REFERENCES `OrgEntity`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )",
                "INSERT INTO `_new_ZalmeLorEntity` (`localId`,`zalmeLorServerId`,`orgId`,`creationTime`,`lastModifiedTime`,`workOrderId`,`workDescriptor`,`operations`,`instructions`,`workType`,`sequenceNumber`,`season`,`guidanceLineServerIds`,`status`,`fieldServerId`,`boundaryServerId`,`calculatedAt`,`completedFieldAcres`,`machineIsActive`,`remainingFieldAcres`,`remainingTimeToCompletionInSeconds`,`workPlanStatus`,`workPlanTransferStatus`,`sentToNumberOfMachines`,`importedByNumberOfMachines`) SELECT `localId`,`zalmeLorServerId`,`orgId`,`creationTime`,`lastModifiedTime`,`workOrderId`,`workDescriptor`,`operations`,`instructions`,`workType`,`sequenceNumber`,`season`,`guidanceLineServerIds`,`status`,`fieldServerId`,`boundaryServerId`,`calculatedAt`,`completedFieldAcres`,`machineIsActive`,`remainingFieldAcres`,`remainingTimeToCompletionInSeconds`,`workPlanStatus`,`workPlanTransferStatus`,`sentToNumberOfMachines`,`importedByNumberOfMachines` FROM `ZalmeLorEntity`",
                "DROP TABLE `ZalmeLorEntity`",
                "ALTER TABLE `_new_ZalmeLorEntity` RENAME TO `ZalmeLorEntity`");
        // The old table's indexes went with DROP TABLE, so both are built again on the renamed
        // table: one on orgId alone and one on (orgId, zalmeLorServerId).
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_ZalmeLorEntity_orgId` ON `ZalmeLorEntity` (`orgId`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_ZalmeLorEntity_orgId_zalmeLorServerId` ON `ZalmeLorEntity` (`orgId`, `zalmeLorServerId`)");
        // Room's check fails the migration if any orgId lacks a matching OrgEntity row.
        DBUtil.foreignKeyCheck(db, "ZalmeLorEntity");
        // Only touches the rebuilder; it is not run here.
        rebuilder.getClass();
    }
}
