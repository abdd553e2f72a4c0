/*
 * Variant 0 rebuilds two tables through the create, copy, drop and rename sequence, first
 * FileResourceEntity and then MachineEntity, each followed by a foreign-key check. Any other
 * variant only creates DisplayEntity. The constructor maps variant 1 to the pair 127 and 128 and
 * every other value to 106 and 107, and apply switches on the same field.
 */
package app.database.migrations;

import app.db.room.RangeAction;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.room.util.DBUtil;
import migration.MigrationHelper;

public final class FileResourceMigration extends RangeAction {
    public final int variant;

    public FileResourceMigration(int variant) {
        // Variant 1 yields super(127, 128). 0 or any other value yields super(106, 107).
        super(variant != 1 ? 106 : 127, variant != 1 ? 107 : 128);
        this.variant = variant;
    }

    @Override
    public void apply(SupportSQLiteDatabase db) {
        switch (this.variant) {
            case 0:
                // FileResourceEntity rows get a foreign key from flagId to FlagEntity with
                // cascading delete. The copy lists the same eight columns on both sides.
                MigrationHelper.execute(db, "CREATE TABLE IF NOT EXISTS `_new_FileResourceEntity` (`id` TEXT NOT NULL, `serverId` TEXT, `flagId` TEXT, `timestamp` INTEGER, `dataDownloadDate` INTEGER, `mimeType` TEXT, `localDataPath` TEXT, `metadatas` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`flagId`) REFERENCES `FlagEntity`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )",
                        "INSERT INTO `_new_FileResourceEntity` (`id`,`serverId`,`flagId`,`timestamp`,`dataDownloadDate`,`mimeType`,`localDataPath`,`metadatas`) SELECT `id`,`serverId`,`flagId`,`timestamp`,`dataDownloadDate`,`mimeType`,`localDataPath`,`metadatas` FROM `FileResourceEntity`",
                        "DROP TABLE `FileResourceEntity`",
                        "ALTER TABLE `_new_FileResourceEntity` RENAME TO `FileResourceEntity`");
                // Recreated after the rename, because dropping the old table removed its indexes.
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_FileResourceEntity_flagId` ON `FileResourceEntity` (`flagId`)");
                // The check runs before MachineEntity is touched, so an orphaned flagId stops the
                // migration before the second rebuild.
                DBUtil.foreignKeyCheck(db, "FileResourceEntity");

                // The MachineEntity rebuild issues its four statements directly through execSQL
                // rather than MigrationHelper, keeping the create, copy, drop and rename order.
                // The table declares a foreign key from organizationId to OrgEntity.
                db.execSQL("CREATE TABLE IF NOT EXISTS `_new_MachineEntity` (`serverId` TEXT NOT NULL, `organizationId` TEXT NOT NULL, `name` TEXT NOT NULL, `vin` TEXT, `guid` TEXT NOT NULL, `visualizationCategory` TEXT NOT NULL, `modelYear` TEXT, `productKey` TEXT, `engineSerialNumber` TEXT, `telematicsState` TEXT NOT NULL, `capabilities` TEXT NOT NULL, `categoryName` TEXT, `makeName` TEXT, `modelName` TEXT, `fuelLevel` REAL NOT NULL, `defLevel` REAL NOT NULL, `alerts` TEXT, `equipmentType` TEXT, `icon` TEXT NOT NULL, `terminals` TEXT NOT NULL, `displays` TEXT NOT NULL, `equipmentApexCategory` TEXT, `equipmentTypeCategoryForFilter` TEXT NOT NULL, PRIMARY KEY(`serverId`), FOREIGN KEY(`organizationId`) REFERENCES `OrgEntity`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                db.execSQL("INSERT INTO `_new_MachineEntity` (`serverId`,`organizationId`,`name`,`vin`,`guid`,`visualizationCategory`,`modelYear`,`productKey`,`engineSerialNumber`,`telematicsState`,`capabilities`,`categoryName`,`makeName`,`modelName`,`fuelLevel`,`defLevel`,`alerts`,`equipmentType`,`icon`,`terminals`,`displays`,`equipmentApexCategory`,`equipmentTypeCategoryForFilter`) SELECT `serverId`,`organizationId`,`name`,`vin`,`guid`,`visualizationCategory`,`modelYear`,`productKey`,`engineSerialNumber`,`telematicsState`,`capabilities`,`categoryName`,`makeName`,`modelName`,`fuelLevel`,`defLevel`,`alerts`,`equipmentType`,`icon`,`terminals`,`displays`,`equipmentApexCategory`,`equipmentTypeCategoryForFilter` FROM `MachineEntity`");
                db.execSQL("DROP TABLE `MachineEntity`");
                db.execSQL("ALTER TABLE `_new_MachineEntity` RENAME TO `MachineEntity`");
                // Fails the migration if a machine's organizationId has no matching OrgEntity row.
                DBUtil.foreignKeyCheck(db, "MachineEntity");
                return;
            // Taken by variant 1 and by any other value besides 0.
            default:
                // Only creates the table; with IF NOT EXISTS an existing DisplayEntity is left
                // unchanged. The composite key (orgId, id) lets the same id repeat across
                // organizations.
                db.execSQL("CREATE TABLE IF NOT EXISTS `DisplayEntity` (`orgId` TEXT NOT NULL, `id` TEXT NOT NULL, `deviceMake` TEXT NOT NULL, `deviceType` TEXT NOT NULL, `deviceModel` TEXT NOT NULL, `associatedMachineId` TEXT, `serialNumber` TEXT NOT NULL, `type` TEXT NOT NULL, `firmwareVersion` TEXT NOT NULL, `monitors` TEXT NOT NULL, PRIMARY KEY(`orgId`, `id`), FOREIGN KEY(`orgId`) REFERENCES `OrgEntity`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        }
    }
}
