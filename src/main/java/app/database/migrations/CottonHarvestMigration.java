/*
 * Applies one schema step per variant and then hands the database to a follow-up EventCallback
 * chosen in the constructor. Variant 0 rebuilds the cotton module table and renames its key
 * column. Variant 1 adds the farm and client tables plus a farmId column on FieldEntity. Any other
 * variant drops MachineStateEntity. In each branch the follow-up runs only after the SQL, so it
 * sees the changed schema.
 */
package app.database.migrations;

import app.db.room.EventCallback;
import app.db.room.RangeAction;
import androidx.sqlite.db.SupportSQLiteDatabase;
import app.db.steps.ClearCottonModulesMigration;
import app.db.steps.NoOpMigration;
import androidx.room.util.DBUtil;
import migration.MigrationHelper;

/**
 * Variant 1 pairs 124 and 125 and variant 2 pairs 98 and 99, each with a NoOpMigration. Any other variant pairs 102 and 103 with ClearCottonModulesMigration.
 */
public final class CottonHarvestMigration extends RangeAction {
    public final int variant;
    /**
     * Set once in the constructor and called at the end of every apply branch.
     */
    public final EventCallback next;

    public CottonHarvestMigration(int variant) {
        // The nested conditionals read as follows: variant 1 gives 124 and 125, variant 2 gives 98
        // and 99, and anything else gives 102 and 103.
        super(variant != 1 ? variant != 2 ? 102 : 98 : 124, variant != 1 ? variant != 2 ? 103 : 99 : 125);
        this.variant = variant;
        if (variant == 1) {
            next = new NoOpMigration();
        } else if (variant == 2) {
            next = new NoOpMigration();
        } else {
            next = new ClearCottonModulesMigration();
        }
    }

    @Override
    public void apply(SupportSQLiteDatabase db) {

        // Copied to a local once. Each branch below calls it after its own statements.
        EventCallback next = this.next;
        switch (this.variant) {
            case 0:
                // The copy selects the old moduleId into localId. moduleServerId is left out of
                // the column list, so every copied row gets NULL there.
                MigrationHelper.execute(db, "CREATE TABLE IF NOT EXISTS `_new_CottonHarvestIdentificationModuleEntity` (`localId` TEXT NOT NULL, `moduleServerId` TEXT, `fieldOperationId` TEXT NOT NULL, `moduleSerialNumber` TEXT, `wrapLocation` TEXT, `wrapDateTime` INTEGER, `localWrapDateTime` INTEGER, `dataIngestionDate` INTEGER, `tagCount` INTEGER NOT NULL, `varietyName` TEXT, `machinePin` TEXT, `operator` TEXT, `ginName` TEXT, `producerName` TEXT, `moisture` TEXT, `diameter` TEXT, `weight` TEXT, `dropLocation` TEXT, `incrementalArea` TEXT, `comment` TEXT, PRIMARY KEY(`localId`), FOREIGN KEY(`fieldOperationId`) REFERENCES `FieldOperationEntity`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )",
                        "INSERT INTO `_new_CottonHarvestIdentificationModuleEntity` (`localId`,`fieldOperationId`,`moduleSerialNumber`,`wrapLocation`,`wrapDateTime`,`localWrapDateTime`,`dataIngestionDate`,`tagCount`,`varietyName`,`machinePin`,`operator`,`ginName`,`producerName`,`moisture`,`diameter`,`weight`,`dropLocation`,`incrementalArea`,`comment`) SELECT `moduleId`,`fieldOperationId`,`moduleSerialNumber`,`wrapLocation`,`wrapDateTime`,`localWrapDateTime`,`dataIngestionDate`,`tagCount`,`varietyName`,`machinePin`,`operator`,`ginName`,`producerName`,`moisture`,`diameter`,`weight`,`dropLocation`,`incrementalArea`,`comment` FROM `CottonHarvestIdentificationModuleEntity`",
                        "DROP TABLE `CottonHarvestIdentificationModuleEntity`",
                        "ALTER TABLE `_new_CottonHarvestIdentificationModuleEntity` RENAME TO `CottonHarvestIdentificationModuleEntity`");
                // Fails the migration if a copied row's fieldOperationId has no matching
                // FieldOperationEntity id.
                DBUtil.foreignKeyCheck(db, "CottonHarvestIdentificationModuleEntity");
                next.onChanged(db);
                return;
            case 1:
                // SQLite refuses to add a NOT NULL column without a non-null default, so existing
                // FieldEntity rows get an empty farmId.
                db.execSQL("ALTER TABLE `FieldEntity` ADD COLUMN `farmId` TEXT NOT NULL DEFAULT ''");
                db.execSQL("CREATE TABLE IF NOT EXISTS `ClientEntity` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `isArchived` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // FarmEntity references ClientEntity, so ClientEntity is created on the line
                // before it.
                db.execSQL("CREATE TABLE IF NOT EXISTS `FarmEntity` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `isArchived` INTEGER NOT NULL, `clientId` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`clientId`) REFERENCES `ClientEntity`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                next.onChanged(db);
                return;
            // Reached by variant 2 and by every variant other than 0 and 1.
            default:
                // This is a plain DROP TABLE without IF EXISTS, so the statement fails if
                // MachineStateEntity does not exist.
                db.execSQL("DROP TABLE `MachineStateEntity`");
                next.onChanged(db);
        }
    }
}
