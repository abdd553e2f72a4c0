/*
 * Upgrades the app's Room database schema step by step from version 32 onward, with a checker that
 * turns SQLite foreign-key violations into an exception. Each Migration in MIGRATIONS runs raw SQL
 * that drops and recreates tables (discarding their rows), adds columns, clears tables, or
 * rebuilds a table under a temporary name and copies rows across. Rebuilds follow the order
 * create, copy, drop old, rename, then recreate indexes, because an index is dropped along with
 * its table. Two steps read JSON columns through a cursor with the app's codecs, and several later
 * steps end with checkForeignKeyViolations, so a rebuild that leaves dangling references throws
 * instead of completing.
 */
package app.database.migrations

import android.database.sqlite.SQLiteConstraintException
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.converter.AxiomJsonCodec
import app.converter.FieldOperationMeasurementJson
import app.converter.PlanWorkAssignmentTypes
import com.wellatec.api.axiom.generated.v3.FieldOperationMeasurement
import com.wellatec.myoperations.data.pojo.PlanWorkAssignment
import java.util.UUID

/**
 * Stateless. Its two members are the checker and the MIGRATIONS array, and neither holds data
 * between calls, so a migration can call the checker without any setup.
 */
object AppDatabaseMigrations {
    // Throws SQLiteConstraintException describing every foreign key violation found in the table
    fun checkForeignKeyViolations(database: SupportSQLiteDatabase, tableName: String) {
        database.query("PRAGMA foreign_key_check(`$tableName`)")
            .use { cursor ->
                if (cursor.count > 0) {
                    // Holds the exception text in this order: a header, two counts, then one line
                    // per distinct constraint.
                    val message = StringBuilder()
                    // Counts rows, not constraints. Three orphan rows under the same foreign key
                    // give 3 here, while the map below ends up with a single entry.
                    val violationCount = cursor.count
                    // Keyed by fkid, with the parent table name as the value. mutableMapOf keeps
                    // insertion order, so constraints are listed in the order their first
                    // violating row was returned.
                    val violations = mutableMapOf<String, String>()

                    // The cursor starts before the first row, so the first moveToNext lands on row
                    // one and the loop visits every row exactly once.
                    while (cursor.moveToNext()) {
                        // Column 0 is the child table, which is always tableName here, so the
                        // header is written once, from the first row only.
                        if (cursor.isFirst) {
                            message.append("Foreign key violation(s) detected in '${cursor.getString(0)}'.\n")
                        }
                        // Column 3 is the index of the foreign key within the child table's
                        // definition. Every row that breaks the same constraint carries the same
                        // value.
                        val fkId = cursor.getString(3)
                        // Only the first row per constraint is recorded; in the three-row example
                        // above, the map keeps a single entry.
                        if (!violations.containsKey(fkId)) {
                            // Column 2 is the table that the broken reference points into.
                            val parentTable = cursor.getString(2)
                            // childTable is always the `tableName`, so store only parent table
                            violations[fkId] = parentTable
                        }
                    }
                    // Distinct constraints. With rows violating fkid 0 twice and fkid 1 once, this
                    // reads 2, while the next line reads 3.
                    message.append("Number of different violations discovered: ${violations.keys.size}\n")
                    message.append("Number of rows in violation: $violationCount\n")
                    message.append("Violation(s) detected in the following constraint(s):\n")

                    for ((fkId, parentTable) in violations) {
                        message.append("\tParent Table = $parentTable, ")
                        message.append("Foreign Key Constraint Index = $fkId\n")
                    }

                    // Thrown inside use, so the cursor is closed before the exception leaves. The
                    // callers are migrate bodies, so the exception propagates out of the migration
                    // and the upgrade does not finish.
                    throw SQLiteConstraintException(message.toString())
                }
            }
    }

    /**
     * Each entry's two constructor arguments are its start and end schema versions, and Room calls
     * migrate on the entries whose ranges lie on the path from the installed version to the
     * target. Entries are listed in ascending start order, and all but one advance by a single
     * version.
     */
    val MIGRATIONS = arrayOf(
        object : Migration(32, 33) {
            // Replaces GroupedNotificationsEntity with an empty table of the shown columns, so
            // every stored notification is lost. DROP TABLE without IF EXISTS requires the table
            // to exist at version 32, or the step throws.
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("DROP TABLE GroupedNotificationsEntity ")
                // feedEntityType is NOT NULL with DEFAULT 2, so inserts that omit it still
                // succeed. The indexes below must be created again because the drop removed the
                // old ones.
                database.execSQL("CREATE TABLE IF NOT EXISTS `GroupedNotificationsEntity` (`id` TEXT NOT NULL, `orgId` TEXT NOT NULL, `geometries` TEXT, `title` TEXT, `text` TEXT, `author` TEXT, `severity` TEXT, `sortDate` INTEGER, `sourceEvent` TEXT, `eventType` TEXT, `minimizedNotifications` TEXT, `feedEntityType` INTEGER NOT NULL DEFAULT 2, `machineId` TEXT NOT NULL, PRIMARY KEY(`id`))")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_GroupedNotificationsEntity_sortDate` ON `GroupedNotificationsEntity` (`sortDate`)")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_GroupedNotificationsEntity_orgId` ON `GroupedNotificationsEntity` (`orgId`)")
            }
        },
        object : Migration(33, 34) {
            // Rebuilds several tables from scratch and adds new ones. Every DROP TABLE here
            // discards that table's rows, and each dropped table must already exist, or the step
            // throws before the later statements run.
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("DROP TABLE GroupedNotificationsEntity ")
                // Same columns as in the previous step, now with a foreign key from orgId to
                // OrgEntity that cascades deletes. DEFERRABLE INITIALLY DEFERRED makes SQLite
                // check the reference at commit rather than after each statement, so a
                // notification may be written before its org within one transaction.
                database.execSQL("CREATE TABLE IF NOT EXISTS `GroupedNotificationsEntity` (`id` TEXT NOT NULL, `orgId` TEXT NOT NULL, `geometries` TEXT, `title` TEXT, `text` TEXT, `author` TEXT, `severity` TEXT, `sortDate` INTEGER, `sourceEvent` TEXT, `eventType` TEXT, `minimizedNotifications` TEXT, `feedEntityType` INTEGER NOT NULL DEFAULT 2, `machineId` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`orgId`) REFERENCES `OrgEntity`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_GroupedNotificationsEntity_sortDate` ON `GroupedNotificationsEntity` (`sortDate`)")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_GroupedNotificationsEntity_orgId` ON `GroupedNotificationsEntity` (`orgId`)")
                database.execSQL("DROP TABLE FeedItemHeaderEntity")
                // The primary key is parentEntityId, so there is at most one header row per parent
                // entity. displayDate is NOT NULL here and is loosened in the 37→38 step.
                database.execSQL("CREATE TABLE IF NOT EXISTS `FeedItemHeaderEntity` (`parentEntityId` TEXT NOT NULL, `sortDate` INTEGER NOT NULL, `displayDate` TEXT NOT NULL, `id` TEXT DEFAULT 'header', `orgId` TEXT NOT NULL, `feedEntityType` INTEGER NOT NULL DEFAULT 1, `parentFeedEntityType` INTEGER NOT NULL DEFAULT 0, `operationType` TEXT NOT NULL, `cropName` TEXT, `fieldId` TEXT NOT NULL, `machineId` TEXT, PRIMARY KEY(`parentEntityId`))")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_FeedItemHeaderEntity_sortDate` ON FeedItemHeaderEntity (`sortDate`)")
                database.execSQL("DROP TABLE SolbeLorStatusEntity")
                // The three-column key allows one status row per org, start date and type;
                // inserting the same triple again conflicts with the primary key.
                database.execSQL("CREATE TABLE IF NOT EXISTS `SolbeLorStatusEntity` (`orgId` TEXT NOT NULL, `status` INTEGER NOT NULL, `startDate` TEXT NOT NULL, `endDateInclusive` TEXT NOT NULL, `lastSyncTime` INTEGER, `type` INTEGER NOT NULL, PRIMARY KEY(`orgId`, `startDate`, `type`))")
                database.execSQL("CREATE TABLE IF NOT EXISTS `MapLayerImageStatusEntity` (`operationId` TEXT NOT NULL, `docMapType` TEXT NOT NULL, `filePath` TEXT NOT NULL, PRIMARY KEY(`operationId`, `docMapType`))")
                // Every column is part of the key, so only exact duplicates of all four values are
                // rejected.
                database.execSQL("CREATE TABLE IF NOT EXISTS `BusinessActivityEntity` (`orgId` TEXT NOT NULL, `userName` TEXT NOT NULL, `code` TEXT NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`orgId`, `userName`, `code`, `name`))")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_BusinessActivityEntity_orgId` ON `BusinessActivityEntity` (`orgId`)")
                // Empties BreadcrumbEntity but keeps the table, just before MachineEntity is
                // dropped and recreated empty.
                database.execSQL("DELETE FROM BreadcrumbEntity")
                database.execSQL("DROP TABLE MachineEntity")
                // The key column is named machine-id, and a name with a hyphen must stay in
                // backticks in any SQL written against this table.
                database.execSQL("CREATE TABLE IF NOT EXISTS `MachineEntity` (`machine-id` TEXT NOT NULL, `organizationId` TEXT, `name` TEXT, `vin` TEXT, `guid` TEXT, `visualizationCategory` TEXT, `modelYear` TEXT, `productKey` TEXT, `engineSerialNumber` TEXT, `telematicsState` TEXT, `capabilities` TEXT, `categoryName` TEXT, `makeName` TEXT, `modelName` TEXT, `machineMeasurements` TEXT, `dataCollectionMeasurements` TEXT, `engineHoursCollection` TEXT, `currentLocation` TEXT, `alerts` TEXT, `equipmentType` TEXT, `icon` TEXT, `terminals` TEXT, `displays` TEXT, PRIMARY KEY(`machine-id`))")
                // Adds an index to a table this step otherwise leaves alone, so FieldEntity must
                // exist at this version.
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_FieldEntity_serverId` ON `FieldEntity` (`serverId`)")
                // ALTER TABLE ADD COLUMN keeps the existing rows and gives them NULL in the new
                // column.
                database.execSQL("ALTER TABLE `LorneTroEntity` ADD COLUMN `carrier` TEXT")
                // Each change request points at a chemical through localChemicalId. ON DELETE
                // CASCADE removes a chemical's pending requests when the chemical row is deleted
                // while foreign keys are enforced.
                database.execSQL("CREATE TABLE IF NOT EXISTS `ChemicalChangeRequestEntity` (`id` INTEGER NOT NULL, `localChemicalId` TEXT NOT NULL, `attempts` INTEGER NOT NULL, `orgId` TEXT NOT NULL, `date` INTEGER NOT NULL, FOREIGN KEY(localChemicalId) REFERENCES ChemicalEntity(localChemicalId) ON DELETE CASCADE, PRIMARY KEY(`id`))")
                // Indexing the child column lets the cascade, and lookups by chemical, find
                // requests without scanning the table.
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_ChemicalChangeRequestEntity_localChemicalId` ON `ChemicalChangeRequestEntity` (`localChemicalId`)")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_ChemicalEntity_orgId` ON `ChemicalEntity` (`orgId`)")
                // Composite index on (orgId, serverId). SQLite can use it for queries filtering on
                // orgId alone or on both columns, but not on serverId alone.
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_ChemicalEntity_orgId_serverId` ON `ChemicalEntity` (`orgId`, `serverId`)")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_ChemicalEntity_localChemicalId` ON `ChemicalEntity` (`localChemicalId`)")

            }
        },
        object : Migration(34, 35) {
            // Adds a status table tied to field operations and a link column on
            // FieldOperationEntity; no existing rows are touched.
            override fun migrate(database: SupportSQLiteDatabase) {
                // Each status row belongs to one field operation through local-field-operation-id
                // and is deleted with it by the cascade. guid is the key, so two statuses with the
                // same guid conflict.
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `FieldOperationUploadStatusEntity`" +
                            "(`guid` TEXT NOT NULL," +
                            "`fieldOperationLink` TEXT NOT NULL," +
                            "`processingLink` TEXT NOT NULL," +
                            "`status` INTEGER NOT NULL," +
                            "`creationDate` INTEGER NOT NULL," +
                            "`local-field-operation-id` TEXT NOT NULL," +
                            "`orgId` TEXT NOT NULL," +
                            "PRIMARY KEY(`guid`)," +
                            "FOREIGN KEY(`local-field-operation-id`)" +
                            "REFERENCES `FieldOperationEntity`(`id`) ON UPDATE NO ACTION " +
                            "ON DELETE CASCADE )"
                )

                // Add a nullable "uploadStatusId" column
                database.execSQL(
                    "ALTER TABLE `FieldOperationEntity` ADD COLUMN `uploadStatusId` TEXT"
                )


            }
        },
        object : Migration(35, 36) {
            // Adds a nullable lastUsed column to crop types, leaving existing rows NULL, and
            // creates the first form of ZalmeLorEntity, keyed by erid.
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE CropTypesEntity ADD COLUMN lastUsed INTEGER")
                database.execSQL("CREATE TABLE IF NOT EXISTS `ZalmeLorEntity` (`erid` TEXT NOT NULL, `orgId` TEXT NOT NULL, `creationTime` INTEGER NOT NULL, `lastModifiedTime` INTEGER NOT NULL, `workGroupId` TEXT NOT NULL, `status` TEXT NOT NULL, `workDescriptor` TEXT NOT NULL, `archived` INTEGER NOT NULL, `location` TEXT NOT NULL, `workAssignment` TEXT NOT NULL, `operations` TEXT NOT NULL, PRIMARY KEY(`erid`))")

            }
        },
        object : Migration(36, 37) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Rescales totalMoisture in place: with totalMoisture 20, areaValue 4 and wetMass
                // 10, the row becomes (20 / 4) * 10 = 50. The WHERE skips rows whose areaValue is
                // 0, negative or NULL, which keeps division by zero out of the update. If both
                // operands of the division are stored as integers, SQLite divides as integers, so
                // 7 / 2 gives 3.
                database.execSQL("UPDATE `SummaryAnalysisEntity` SET `totalMoisture` = (`totalMoisture` / `areaValue`) * `wetMass` WHERE `areaValue` > 0")
            }
        },
        object : Migration(37, 38) {
            // Rebuilds FeedItemHeaderEntity only to drop NOT NULL from displayDate, because
            // SQLite's ALTER TABLE cannot change a column's constraints. The rows survive through
            // the copy.
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("CREATE TABLE IF NOT EXISTS `FeedItemHeaderEntity_new` (`parentEntityId` TEXT NOT NULL, `sortDate` INTEGER NOT NULL, `displayDate` TEXT, `id` TEXT DEFAULT 'header', `orgId` TEXT NOT NULL, `feedEntityType` INTEGER NOT NULL DEFAULT 1, `parentFeedEntityType` INTEGER NOT NULL DEFAULT 0, `operationType` TEXT NOT NULL, `cropName` TEXT, `fieldId` TEXT NOT NULL, `machineId` TEXT, PRIMARY KEY(`parentEntityId`))")
                // INSERT ... SELECT * matches columns by position, so the new table lists the same
                // columns in the same order as the old one. Reordering either table breaks the
                // copy.
                database.execSQL("INSERT INTO `FeedItemHeaderEntity_new` SELECT * FROM `FeedItemHeaderEntity`")
                database.execSQL("DROP TABLE FeedItemHeaderEntity ")
                // The rename comes after the old table is dropped, because the name must be free
                // first.
                database.execSQL("ALTER TABLE `FeedItemHeaderEntity_new` RENAME TO `FeedItemHeaderEntity`")
                // The old sortDate index went with the dropped table, so it is created again on
                // the renamed one.
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_FeedItemHeaderEntity_sortDate` ON `FeedItemHeaderEntity` (`sortDate`)")
            }
        },
        object : Migration(38, 39) {
            // Replaces the machine and breadcrumb tables with empty ones keyed by localMachineId,
            // so every machine and breadcrumb stored at version 38 is discarded.
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("DROP TABLE MachineEntity ")
                // fuelLevel and defLevel are NOT NULL with no default, so every insert into this
                // table must supply them.
                database.execSQL("CREATE TABLE IF NOT EXISTS `MachineEntity` (`localMachineId` TEXT NOT NULL, `serverId` TEXT, `organizationId` TEXT, `name` TEXT, `vin` TEXT, `guid` TEXT, `visualizationCategory` TEXT, `modelYear` TEXT, `productKey` TEXT, `engineSerialNumber` TEXT, `telematicsState` TEXT, `capabilities` TEXT, `categoryName` TEXT, `makeName` TEXT, `modelName` TEXT, `fuelLevel` REAL NOT NULL, `defLevel` REAL NOT NULL, `alerts` TEXT, `equipmentType` TEXT, `icon` TEXT, `terminals` TEXT, `displays` TEXT, PRIMARY KEY(`localMachineId`))")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_MachineEntity_localMachineId` ON `MachineEntity` (`localMachineId`)")
                database.execSQL("DROP TABLE `BreadcrumbEntity`")
                // One breadcrumb per machine and timestamp; a second point for the same pair
                // conflicts with the key. Deleting a machine cascades to its breadcrumbs while
                // foreign keys are enforced.
                database.execSQL("CREATE TABLE IF NOT EXISTS `BreadcrumbEntity` (`machineId` TEXT NOT NULL, `eventTimestamp` INTEGER NOT NULL, `heading` INTEGER, `machineState` TEXT NOT NULL, `isDisposable` INTEGER NOT NULL, `point-lat` REAL, `point-lon` REAL, PRIMARY KEY(`machineId`, `eventTimestamp`), FOREIGN KEY(`machineId`) REFERENCES `MachineEntity`(`localMachineId`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                // Index on the foreign key column, which the cascade from MachineEntity uses to
                // find a machine's breadcrumbs.
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_BreadcrumbEntity_machineId` ON `BreadcrumbEntity` (`machineId`)")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_BreadcrumbEntity_machineState` ON `BreadcrumbEntity` (`machineState`)")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_BreadcrumbEntity_eventTimestamp` ON `BreadcrumbEntity` (`eventTimestamp`)")
            }
        },
        object : Migration(39, 40) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Adds a product company list keyed by companyName, plus a change-request table
                // for varieties built like the chemical one in the 33→34 step, with a cascade from
                // VarietyEntity.
                database.execSQL("CREATE TABLE IF NOT EXISTS `ProductCompanyEntity` (`companyName` TEXT NOT NULL, `lastUsed` INTEGER, PRIMARY KEY(`companyName`))")
                database.execSQL("CREATE TABLE IF NOT EXISTS `VarietyChangeRequestEntity` (`id` INTEGER NOT NULL, `localVarietyId` TEXT NOT NULL, `attempts` INTEGER NOT NULL, `orgId` TEXT NOT NULL, `date` INTEGER NOT NULL, FOREIGN KEY(localVarietyId) REFERENCES VarietyEntity(localVarietyId) ON DELETE CASCADE, PRIMARY KEY(`id`))")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_VarietyChangeRequestEntity_localVarietyId` ON `VarietyChangeRequestEntity` (`localVarietyId`)")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_VarietyEntity_orgId` ON `VarietyEntity` (`orgId`)")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_VarietyEntity_orgId_serverId` ON `VarietyEntity` (`orgId`, `serverId`)")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_VarietyEntity_localVarietyId` ON `VarietyEntity` (`localVarietyId`)")
            }
        },
        object : Migration(40, 41) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Recreates ZalmeLorEntity with most columns now nullable and new columns added;
                // stored rows are discarded.
                database.execSQL("DROP TABLE ZalmeLorEntity ")
                database.execSQL("CREATE TABLE IF NOT EXISTS `ZalmeLorEntity` (`erid` TEXT NOT NULL, `orgId` TEXT NOT NULL, `creationTime` INTEGER, `lastModifiedTime` INTEGER, `workGroupId` TEXT, `workDescriptor` TEXT, `archived` INTEGER NOT NULL, `location` TEXT, `workAssignment` TEXT, `operations` TEXT, `instructions` TEXT, `workType` TEXT, `name` TEXT, `sequenceNumber` REAL, `season` TEXT, PRIMARY KEY(`erid`))")
            }
        },
        object : Migration(41, 42) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Same shape as the previous step, except that workGroupId becomes workOrderId.
                // Rows are not carried over.
                database.execSQL("DROP TABLE ZalmeLorEntity ")
                database.execSQL("CREATE TABLE IF NOT EXISTS `ZalmeLorEntity` (`erid` TEXT NOT NULL, `orgId` TEXT NOT NULL, `creationTime` INTEGER, `lastModifiedTime` INTEGER, `workOrderId` TEXT, `workDescriptor` TEXT, `archived` INTEGER NOT NULL, `location` TEXT, `workAssignment` TEXT, `operations` TEXT, `instructions` TEXT, `workType` TEXT, `name` TEXT, `sequenceNumber` REAL, `season` TEXT, PRIMARY KEY(`erid`))")
            }
        },
        object : Migration(42, 43) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Removes three tables and their rows. Each table must exist at version 42, since
                // DROP TABLE without IF EXISTS throws on a missing table.
                database.execSQL("DROP TABLE ClientEntity ")
                database.execSQL("DROP TABLE FarmEntity ")
                database.execSQL("DROP TABLE TillageTypeEntity ")
            }
        },
        object : Migration(43, 44) {
            // Adds change-request and component tables for LorneTroEntity, then replaces
            // LorneTroEntity itself with an empty table of a new shape.
            override fun migrate(database: SupportSQLiteDatabase) {
                // Requests follow their LorneTroEntity row through localLorneTroId and are deleted
                // with it by the cascade.
                database.execSQL("CREATE TABLE IF NOT EXISTS `LorneTroChangeRequestEntity` (`id` INTEGER NOT NULL, `localLorneTroId` TEXT NOT NULL, `attempts` INTEGER NOT NULL, `orgId` TEXT NOT NULL, `date` INTEGER NOT NULL, FOREIGN KEY(localLorneTroId) REFERENCES LorneTroEntity(lorneTroId) ON DELETE CASCADE, PRIMARY KEY(`id`))")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_LorneTroChangeRequestEntity_localLorneTroId` ON `LorneTroChangeRequestEntity` (`localLorneTroId`)")
                // One component row per (lorneTroId, localChemicalId) pair. Deleting either the
                // LorneTroEntity row or the chemical removes the component through the cascades.
                database.execSQL("CREATE TABLE IF NOT EXISTS `LorneTroComponentEntity` (`lorneTroId` TEXT NOT NULL, `localChemicalId` TEXT NOT NULL, `rate_unit` TEXT, `rate_value` REAL NOT NULL, FOREIGN KEY(lorneTroId) REFERENCES LorneTroEntity(lorneTroId) ON DELETE CASCADE, FOREIGN KEY(localChemicalId) REFERENCES ChemicalEntity(localChemicalId) ON DELETE CASCADE, PRIMARY KEY(`lorneTroId`, `localChemicalId`))")
                // The key's leading column already serves lookups by lorneTroId, so only
                // localChemicalId gets a separate index.
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_LorneTroComponentEntity_localChemicalId` ON `LorneTroComponentEntity` (`localChemicalId`)")

                // The statements from here to COMMIT form the LorneTroEntity rebuild, with
                // foreign-key enforcement switched off first and switched on again just before the
                // commit.
                database.execSQL("BEGIN TRANSACTION;")
                database.execSQL("PRAGMA foreign_keys=OFF;")
                // Created empty and never filled: the old table is dropped next without a copy, so
                // every stored LorneTroEntity row is gone after this step. localCarrierId is NOT
                // NULL and cascades from ChemicalEntity, so deleting the carrier chemical deletes
                // the row.
                database.execSQL("CREATE TABLE LorneTroEntity_backup(`lorneTroId` TEXT NOT NULL, `serverId` TEXT, `orgId` TEXT NOT NULL, `name` TEXT NOT NULL, `solution_rate_value` REAL, `solution_rate_unit` TEXT, `carrier_rate_value` REAL, `carrier_rate_unit` TEXT, `notes` TEXT, `sourceNode` TEXT NOT NULL, `archived` INTEGER NOT NULL, `createdTime` INTEGER NOT NULL, `modifiedTime` INTEGER NOT NULL, `materialClassification` TEXT NOT NULL, `targetCrops` TEXT NOT NULL, `localCarrierId` TEXT NOT NULL, PRIMARY KEY(`lorneTroId`), FOREIGN KEY(localCarrierId) REFERENCES ChemicalEntity(localChemicalId) ON DELETE CASCADE);")
                database.execSQL("DROP TABLE LorneTroEntity;")
                // The rename takes the name freed by the drop above, and the indexes below are
                // built on the renamed table.
                database.execSQL("ALTER TABLE LorneTroEntity_backup RENAME TO LorneTroEntity;")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_LorneTroEntity_orgId` ON `LorneTroEntity` (`orgId`)")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_LorneTroEntity_orgId_serverId` ON `LorneTroEntity` (`orgId`, `serverId`)")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_LorneTroEntity_lorneTroId` ON `LorneTroEntity` (`lorneTroId`)")
                database.execSQL("PRAGMA foreign_keys=ON;")
                database.execSQL("COMMIT;")
            }
        },
        object : Migration(44, 45) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Operators are keyed by guid alone, so orgId plays no part in uniqueness.
                database.execSQL("CREATE TABLE IF NOT EXISTS `OperatorEntity` (`orgId` TEXT NOT NULL, `guid` TEXT NOT NULL, `name` TEXT NOT NULL, `license` TEXT, `dateModified` INTEGER NOT NULL, PRIMARY KEY(`guid`))")
            }
        },
        object : Migration(45, 46) {
            // Recreates ZalmeLorEntity with the same columns as the 41→42 step, so here it only
            // empties the table. It then rebuilds the ZalleVio, flag and file resource tables from
            // scratch.
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("DROP TABLE ZalmeLorEntity")
                database.execSQL("CREATE TABLE IF NOT EXISTS ZalmeLorEntity (`erid` TEXT NOT NULL, `orgId` TEXT NOT NULL, `creationTime` INTEGER, `lastModifiedTime` INTEGER, `workOrderId` TEXT, `workDescriptor` TEXT, `archived` INTEGER NOT NULL, `location` TEXT, `workAssignment` TEXT, `operations` TEXT, `instructions` TEXT, `workType` TEXT, `name` TEXT, `sequenceNumber` REAL, `season` TEXT, PRIMARY KEY(`erid`))")

                // The six drops that follow discard all rows of these tables, and each table must
                // exist at version 45.
                database.execSQL("DROP TABLE ZalleVioEntity")
                database.execSQL("DROP TABLE ZalleVioChangeRequestEntity")

                database.execSQL("DROP TABLE FlagEntity")
                database.execSQL("DROP TABLE FlagChangeRequestEntity")
                database.execSQL("DROP TABLE FileResourceEntity")
                database.execSQL("DROP TABLE FileResourceChangeRequestEntity")

                // Recreated as the parent of the flag chain: deleting a ZalleVioEntity row
                // cascades to FlagEntity, which in turn cascades to FlagChangeRequestEntity.
                database.execSQL("CREATE TABLE IF NOT EXISTS ZalleVioEntity (`id` TEXT NOT NULL, `serverId` TEXT, `orgId` TEXT, `title` TEXT, `sourceNode` TEXT, `preferred` INTEGER NOT NULL, `createdDate` INTEGER, `lastModifiedDate` INTEGER, `prefId` TEXT, `prefKey` TEXT, `hexColor` TEXT, PRIMARY KEY(`id`))")
                // AUTOINCREMENT makes SQLite hand out ids that are never reused, even after the
                // highest row is deleted. The same holds for the other two change-request tables
                // below.
                database.execSQL("CREATE TABLE IF NOT EXISTS `ZalleVioChangeRequestEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `localZalleVioId` TEXT, `date` INTEGER, `attempts` INTEGER NOT NULL, FOREIGN KEY(`localZalleVioId`) REFERENCES `ZalleVioEntity`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                database.execSQL("CREATE TABLE IF NOT EXISTS `FlagEntity` (`id` TEXT NOT NULL, `serverId` TEXT, `localCategoryId` TEXT, `createdDate` INTEGER, `lastModifiedDate` INTEGER, `orgId` TEXT, `archived` INTEGER NOT NULL, `geometry` TEXT, `notes` TEXT, `fieldId` TEXT, `metadatas` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`localCategoryId`) REFERENCES `ZalleVioEntity`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                database.execSQL("CREATE TABLE IF NOT EXISTS `FlagChangeRequestEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `localFlagId` TEXT, `date` INTEGER, `attempts` INTEGER NOT NULL, FOREIGN KEY(`localFlagId`) REFERENCES `FlagEntity`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                // flagId uses ON DELETE NO ACTION, so while foreign keys are enforced, a flag that
                // still has file resources cannot be deleted until they are removed. The
                // resources' own change requests cascade from FileResourceEntity.
                database.execSQL("CREATE TABLE IF NOT EXISTS `FileResourceEntity` (`id` TEXT NOT NULL, `serverId` TEXT, `flagId` TEXT, `timestamp` INTEGER, `dataDownloadDate` INTEGER, `mimeType` TEXT, `localDataPath` TEXT, `metadatas` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`flagId`) REFERENCES `FlagEntity`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )")
                database.execSQL("CREATE TABLE IF NOT EXISTS `FileResourceChangeRequestEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `localFileResourceId` TEXT, `date` INTEGER, `attempts` INTEGER NOT NULL, FOREIGN KEY(`localFileResourceId`) REFERENCES `FileResourceEntity`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                // Each foreign key column gets an index, so cascades and lookups from the parent
                // side do not scan the child table.
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_ZalleVioChangeRequestEntity_localZalleVioId` ON `ZalleVioChangeRequestEntity` (`localZalleVioId`)")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_FlagEntity_localCategoryId` ON `FlagEntity` (`localCategoryId`)")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_FlagChangeRequestEntity_localFlagId` ON `FlagChangeRequestEntity` (`localFlagId`)")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_FileResourceEntity_flagId` ON `FileResourceEntity` (`flagId`)")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_FileResourceChangeRequestEntity_localFileResourceId` ON `FileResourceChangeRequestEntity` (`localFileResourceId`)")
                // Nullable column, so existing chemicals get NULL.
                database.execSQL("ALTER TABLE `ChemicalEntity` ADD COLUMN `epaRegistration` TEXT")
            }
        },
        object : Migration(46, 47) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // ImplementEntity is keyed by serverId only, and name is NOT NULL, so every
                // implement needs one.
                database.execSQL("CREATE TABLE IF NOT EXISTS `ImplementEntity` (`orgId` TEXT NOT NULL, `serverId` TEXT NOT NULL, `name` TEXT NOT NULL, `equipmentMakeName` TEXT, `equipmentModelName` TEXT, `equipmentTypeName` TEXT, PRIMARY KEY(`serverId`))")
            }
        },
        object : Migration(47, 49) {
            // Spans two versions, so a database at 47 reaches 49 in one step, and the next entry
            // runs the same statements for databases at 48. Both discard stored rows and drop
            // location and name in favour of zalmeLor-name, fieldServerId and boundaryServerId.
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("DROP TABLE ZalmeLorEntity")
                database.execSQL("CREATE TABLE IF NOT EXISTS `ZalmeLorEntity` (`erid` TEXT NOT NULL, `orgId` TEXT NOT NULL, `creationTime` INTEGER, `lastModifiedTime` INTEGER, `workOrderId` TEXT, `workDescriptor` TEXT, `archived` INTEGER NOT NULL, `workAssignment` TEXT, `operations` TEXT, `instructions` TEXT, `workType` TEXT, `zalmeLor-name` TEXT, `sequenceNumber` REAL, `season` TEXT, `fieldServerId` TEXT, `boundaryServerId` TEXT, PRIMARY KEY(`erid`))")
            }
        },
        object : Migration(48, 49) {
            // Identical to the 47→49 body, for databases already at version 48.
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("DROP TABLE ZalmeLorEntity")
                database.execSQL("CREATE TABLE IF NOT EXISTS `ZalmeLorEntity` (`erid` TEXT NOT NULL, `orgId` TEXT NOT NULL, `creationTime` INTEGER, `lastModifiedTime` INTEGER, `workOrderId` TEXT, `workDescriptor` TEXT, `archived` INTEGER NOT NULL, `workAssignment` TEXT, `operations` TEXT, `instructions` TEXT, `workType` TEXT, `zalmeLor-name` TEXT, `sequenceNumber` REAL, `season` TEXT, `fieldServerId` TEXT, `boundaryServerId` TEXT, PRIMARY KEY(`erid`))")
            }
        },
        object : Migration(49, 50) {
            // Removes SolbeLorStatusEntity rows of type 1 or 6 and replaces FieldOperationEntity
            // with an empty table. The same pairing of deletions recurs in the 63→64, 72→73, 77→78
            // and 92→93 steps.
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("DELETE FROM SolbeLorStatusEntity WHERE SolbeLorStatusEntity.type = 1 OR SolbeLorStatusEntity.type = 6")
                database.execSQL("DROP TABLE FieldOperationEntity")
                // fieldId references FieldEntity by its local field-id and cascades on delete.
                // feedEntityType defaults to 0 when an insert omits it.
                database.execSQL("CREATE TABLE IF NOT EXISTS `FieldOperationEntity` (`id` TEXT NOT NULL, `orgId` TEXT NOT NULL, `fieldId` TEXT NOT NULL, `feedEntityType` INTEGER NOT NULL DEFAULT 0, `type` TEXT, `adaptMachineType` TEXT, `cropSeason` TEXT, `modifiedTime` INTEGER, `startDate` INTEGER, `endDate` INTEGER, `cropName` TEXT, `product` TEXT, `varieties` TEXT, `measurementTypes` TEXT, `fieldOperationMachines` TEXT, `docMapType` TEXT, `uploadStatusId` TEXT, `fieldOperation-lastModified` INTEGER, `unit` TEXT, `value` REAL, PRIMARY KEY(`id`), FOREIGN KEY(`fieldId`) REFERENCES `FieldEntity`(`field-id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_FieldOperationEntity_fieldId` ON `FieldOperationEntity` (`fieldId`)")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_FieldOperationEntity_orgId` ON `FieldOperationEntity` (`orgId`)")
                // A composite index serves queries that filter on a leading prefix of its columns:
                // (cropSeason, type) helps queries on cropSeason alone or on both, but not on type
                // alone.
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_FieldOperationEntity_cropSeason_type` ON `FieldOperationEntity` (`cropSeason`, `type`)")
                // With (orgId, type, endDate), queries filtering on orgId and type can also read
                // their rows in endDate order straight from the index.
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_FieldOperationEntity_orgId_type_endDate` ON `FieldOperationEntity` (`orgId`, `type`, `endDate`)")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_FieldOperationEntity_cropSeason_cropName_value_type` ON `FieldOperationEntity` (`cropSeason`, `cropName`, `value`, `type`)")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_FieldOperationEntity_type_cropSeason_cropName` ON `FieldOperationEntity` (`type`, `cropSeason`, `cropName`)")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_FieldOperationEntity_orgId_cropSeason_cropName_type` ON `FieldOperationEntity` (`orgId`, `cropSeason`, `cropName`, `type`)")
            }
        },
        object : Migration(50, 51) {
            // Adds guidanceLineServerIds by recreating ZalmeLorEntity, which discards the stored
            // rows instead of adding a column in place.
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("DROP TABLE ZalmeLorEntity")
                database.execSQL("CREATE TABLE IF NOT EXISTS `ZalmeLorEntity` (`erid` TEXT NOT NULL, `orgId` TEXT NOT NULL, `creationTime` INTEGER, `lastModifiedTime` INTEGER, `workOrderId` TEXT, `workDescriptor` TEXT, `archived` INTEGER NOT NULL, `workAssignment` TEXT, `operations` TEXT, `instructions` TEXT, `workType` TEXT, `zalmeLor-name` TEXT, `sequenceNumber` REAL, `season` TEXT, `guidanceLineServerIds` TEXT, `fieldServerId` TEXT, `boundaryServerId` TEXT, PRIMARY KEY(`erid`))")
            }
        },
        object : Migration(51, 52) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // SQLite allows ADD COLUMN with NOT NULL only when a non-null default is given;
                // existing chemicals get 0.
                database.execSQL("ALTER TABLE `ChemicalEntity` ADD COLUMN `restrictedUse` INTEGER NOT NULL DEFAULT 0")
            }
        },
        object : Migration(52, 53) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Recreated to add icon as NOT NULL. An in-place ADD COLUMN would need a default;
                // here the rows are discarded instead.
                database.execSQL("DROP TABLE ImplementEntity")
                database.execSQL("CREATE TABLE IF NOT EXISTS ImplementEntity (`orgId` TEXT NOT NULL, `serverId` TEXT NOT NULL, `name` TEXT NOT NULL, `icon` TEXT NOT NULL, `equipmentMakeName` TEXT, `equipmentModelName` TEXT, `equipmentTypeName` TEXT, PRIMARY KEY(`serverId`))")
            }
        },
        object : Migration(53, 54) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Nullable text column, so existing fields get NULL.
                database.execSQL("ALTER TABLE `FieldEntity` ADD COLUMN `field-guidanceLineServerIds` TEXT")
            }
        },
        object : Migration(54, 55) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Dropping first frees the name. Stored rows are not kept, so the new localId key
                // starts with an empty table.
                database.execSQL("DROP TABLE ZalmeLorEntity")
                // The key moves from erid to localId, and zalmeLorServerId may be NULL.
                // Deleting an org deletes its work definitions.
                database.execSQL("CREATE TABLE IF NOT EXISTS ZalmeLorEntity (`localId` TEXT NOT NULL, `zalmeLorServerId` TEXT, `orgId` TEXT NOT NULL, `creationTime` INTEGER NOT NULL, `lastModifiedTime` INTEGER NOT NULL, `workOrderId` TEXT, `workDescriptor` TEXT, `archived` INTEGER NOT NULL, `workAssignment` TEXT, `operations` TEXT, `instructions` TEXT, `workType` TEXT, `zalmeLor-name` TEXT, `sequenceNumber` REAL, `season` TEXT, `guidanceLineServerIds` TEXT, `fieldServerId` TEXT, `boundaryServerId` TEXT, PRIMARY KEY(`localId`), FOREIGN KEY(`orgId`) REFERENCES `OrgEntity`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                // Index on orgId, so the cascade from OrgEntity and per-org queries avoid a full
                // scan.
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_ZalmeLorEntity_orgId` ON ZalmeLorEntity (`orgId`)")
                // At most one pending request per (orgId, localPlannedWorkId). The row is deleted
                // when either its ZalmeLorEntity row or its org is deleted.
                database.execSQL("CREATE TABLE IF NOT EXISTS PlannedWorkChangeRequestEntity (`orgId` TEXT NOT NULL, `localPlannedWorkId` TEXT NOT NULL, `attempts` INTEGER NOT NULL, PRIMARY KEY(`orgId`, `localPlannedWorkId`), FOREIGN KEY(`localPlannedWorkId`) REFERENCES `ZalmeLorEntity`(`localId`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`orgId`) REFERENCES `OrgEntity`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_PlannedWorkChangeRequestEntity_localPlannedWorkId` ON PlannedWorkChangeRequestEntity (`localPlannedWorkId`)")
                // Supports lookups by server id within an org. Rows with a NULL zalmeLorServerId
                // are still indexed but never match an equality lookup.
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_ZalmeLorEntity_orgId_zalmeLorServerId` ON ZalmeLorEntity (`orgId`, `zalmeLorServerId`)")

                // Indexes the foreign key column of FieldOperationUploadStatusEntity, which was
                // created without one in the 34→35 step.
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_FieldOperationUploadStatusEntity_local-field-operation-id` ON FieldOperationUploadStatusEntity (`local-field-operation-id`)")
            }
        },
        object : Migration(55, 56) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Adds a nullable status column by recreating the table, so stored rows are lost.
                // The two indexes are rebuilt because they went with the dropped table.
                database.execSQL("DROP TABLE ZalmeLorEntity")
                database.execSQL("CREATE TABLE IF NOT EXISTS ZalmeLorEntity (`localId` TEXT NOT NULL, `zalmeLorServerId` TEXT, `orgId` TEXT NOT NULL, `creationTime` INTEGER NOT NULL, `lastModifiedTime` INTEGER NOT NULL, `workOrderId` TEXT, `workDescriptor` TEXT, `archived` INTEGER NOT NULL, `workAssignment` TEXT, `operations` TEXT, `instructions` TEXT, `workType` TEXT, `zalmeLor-name` TEXT, `sequenceNumber` REAL, `season` TEXT, `guidanceLineServerIds` TEXT, `status` TEXT, `fieldServerId` TEXT, `boundaryServerId` TEXT, PRIMARY KEY(`localId`), FOREIGN KEY(`orgId`) REFERENCES `OrgEntity`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_ZalmeLorEntity_orgId` ON ZalmeLorEntity (`orgId`)")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_ZalmeLorEntity_orgId_zalmeLorServerId` ON ZalmeLorEntity (`orgId`, `zalmeLorServerId`)")
            }
        },
        object : Migration(56, 57) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Rebuilds the change-request table with changeRequestType added to the key, so a
                // work item may now hold one pending request per type. Existing requests are
                // discarded.
                database.execSQL("DROP TABLE PlannedWorkChangeRequestEntity")
                database.execSQL("CREATE TABLE IF NOT EXISTS PlannedWorkChangeRequestEntity (`orgId` TEXT NOT NULL, `localPlannedWorkId` TEXT NOT NULL, `changeRequestType` TEXT NOT NULL, `attempts` INTEGER NOT NULL, PRIMARY KEY(`orgId`, `localPlannedWorkId`, `changeRequestType`), FOREIGN KEY(`localPlannedWorkId`) REFERENCES `ZalmeLorEntity`(`localId`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`orgId`) REFERENCES `OrgEntity`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_PlannedWorkChangeRequestEntity_localPlannedWorkId` ON PlannedWorkChangeRequestEntity (`localPlannedWorkId`)")
            }
        },
        object : Migration(57, 58) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Removed zalmeLor-name from plannedOperation
                database.execSQL("DROP TABLE ZalmeLorEntity")
                // Apart from dropping zalmeLor-name, the definition matches the 55→56 step; rows
                // are discarded and both indexes are rebuilt.
                database.execSQL("CREATE TABLE IF NOT EXISTS ZalmeLorEntity (`localId` TEXT NOT NULL, `zalmeLorServerId` TEXT, `orgId` TEXT NOT NULL, `creationTime` INTEGER NOT NULL, `lastModifiedTime` INTEGER NOT NULL, `workOrderId` TEXT, `workDescriptor` TEXT, `archived` INTEGER NOT NULL, `workAssignment` TEXT, `operations` TEXT, `instructions` TEXT, `workType` TEXT, `sequenceNumber` REAL, `season` TEXT, `guidanceLineServerIds` TEXT, `status` TEXT, `fieldServerId` TEXT, `boundaryServerId` TEXT, PRIMARY KEY(`localId`), FOREIGN KEY(`orgId`) REFERENCES `OrgEntity`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_ZalmeLorEntity_orgId` ON ZalmeLorEntity (`orgId`)")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_ZalmeLorEntity_orgId_zalmeLorServerId` ON ZalmeLorEntity (`orgId`, `zalmeLorServerId`)")
            }
        },
        object : Migration(58, 59) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Guidance lines are keyed by (orgId, serverId), which the link table's composite
                // foreign key must match exactly.
                database.execSQL("CREATE TABLE IF NOT EXISTS GuidanceLineEntity (`orgId` TEXT NOT NULL, `serverId` TEXT NOT NULL, `sourceNode` TEXT NOT NULL, `type` TEXT NOT NULL, `modifiedTime` INTEGER NOT NULL, `name` TEXT NOT NULL, `archived` INTEGER NOT NULL, PRIMARY KEY(`orgId`, `serverId`))")
                // Each link row ties one guidance line to one field by the field's local field-id,
                // and deleting either side removes the link.
                database.execSQL("CREATE TABLE IF NOT EXISTS FieldGuidanceLineEntity (`guidanceLineOrgId` TEXT NOT NULL, `guidanceLineServerId` TEXT NOT NULL, `fieldId` TEXT NOT NULL, PRIMARY KEY(`guidanceLineOrgId`, `guidanceLineServerId`, `fieldId`), FOREIGN KEY(`guidanceLineOrgId`, `guidanceLineServerId`) REFERENCES `GuidanceLineEntity`(`orgId`, `serverId`) ON UPDATE NO ACTION ON DELETE CASCADE, FOREIGN KEY(`fieldId`) REFERENCES `FieldEntity`(`field-id`) ON UPDATE NO ACTION ON DELETE CASCADE)")
                // The key starts with guidanceLineOrgId, so lookups by fieldId alone need this
                // separate index.
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_FieldGuidanceLineEntity_fieldId` ON `FieldGuidanceLineEntity` (`fieldId`)")
            }
        },
        object : Migration(59, 60) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Recreated without the archived column; stored rows are discarded.
                database.execSQL("DROP TABLE ZalmeLorEntity")
                database.execSQL("CREATE TABLE IF NOT EXISTS ZalmeLorEntity (`localId` TEXT NOT NULL, `zalmeLorServerId` TEXT, `orgId` TEXT NOT NULL, `creationTime` INTEGER NOT NULL, `lastModifiedTime` INTEGER NOT NULL, `workOrderId` TEXT, `workDescriptor` TEXT, `workAssignment` TEXT, `operations` TEXT, `instructions` TEXT, `workType` TEXT, `sequenceNumber` REAL, `season` TEXT, `guidanceLineServerIds` TEXT, `status` TEXT, `fieldServerId` TEXT, `boundaryServerId` TEXT, PRIMARY KEY(`localId`), FOREIGN KEY(`orgId`) REFERENCES `OrgEntity`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_ZalmeLorEntity_orgId` ON ZalmeLorEntity (`orgId`)")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_ZalmeLorEntity_orgId_zalmeLorServerId` ON ZalmeLorEntity (`orgId`, `zalmeLorServerId`)")
            }
        },
        object : Migration(60, 61) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // SQLite matches identifiers case-insensitively, so `orgID` in the key names the
                // orgId column. The (orgId, serverId) key is what PrescriptionEntity's composite
                // reference below needs as its parent.
                database.execSQL("CREATE TABLE IF NOT EXISTS FileEntity (`serverId` TEXT NOT NULL, `orgId` TEXT NOT NULL, `modifiedTime` INTEGER NOT NULL, `new` INTEGER NOT NULL, `shared` INTEGER NOT NULL, `format` TEXT, `source` TEXT, `name` TEXT, `manufacturer` TEXT, `archived` INTEGER NOT NULL, `transferPending` INTEGER NOT NULL, `visibleViaShare` TEXT, `delayProcessing` INTEGER NOT NULL, `createdTime` INTEGER NOT NULL, `nativeSize` INTEGER, `status` TEXT, `type` TEXT, PRIMARY KEY(`orgID`, `serverId`))")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_FileEntity_orgId` ON `FileEntity` (`orgId`)")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_FileEntity_orgId_serverId` ON `FileEntity` (`orgId`, `serverId`)")
                // A prescription is removed when its field or its file is deleted. fileId pairs
                // with rxOrgId, so the file must belong to the same org. A NULL fieldId or fileId
                // exempts the row from that reference.
                database.execSQL("CREATE TABLE IF NOT EXISTS PrescriptionEntity (`rxServerId` TEXT NOT NULL, `rxOrgId` TEXT NOT NULL, `previewUrl` TEXT, `fieldId` TEXT, `fileId` TEXT, PRIMARY KEY(`rxOrgId`, `rxServerId`), FOREIGN KEY(`fieldId`) REFERENCES `FieldEntity`(`field-id`) ON UPDATE NO ACTION ON DELETE CASCADE, FOREIGN KEY(`rxOrgId`, `fileId`) REFERENCES `FileEntity`(`orgId`, `serverId`) ON UPDATE NO ACTION ON DELETE CASCADE)")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_PrescriptionEntity_orgId` ON `PrescriptionEntity` (`rxOrgId`)")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_PrescriptionEntity_orgId_serverId` ON `PrescriptionEntity` (`rxOrgId`, `rxServerId`)")
            }
        },
        object : Migration(61, 62) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Nullable, so existing field operations get NULL.
                database.execSQL("ALTER TABLE `FieldOperationEntity` ADD COLUMN `liveId` TEXT")
            }
        },
        object : Migration(62, 63) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Existing field operations get the default 'NOT_ACTIVE', which also fills inserts
                // that omit the column.
                database.execSQL("ALTER TABLE `FieldOperationEntity` ADD COLUMN `isActiveFieldOp` TEXT NOT NULL DEFAULT 'NOT_ACTIVE'")
            }
        },
        object : Migration(63, 64) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Same pair of deletions as in the 49→50 step; the tables stay and only rows are
                // removed.
                database.execSQL("DELETE FROM SolbeLorStatusEntity WHERE SolbeLorStatusEntity.type = 1 OR SolbeLorStatusEntity.type = 6")
                database.execSQL("DELETE FROM FieldOperationEntity")
            }
        },
        object : Migration(64, 65) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Nullable, so existing crop types get a NULL orgId.
                database.execSQL("ALTER TABLE `CropTypesEntity` ADD COLUMN `orgId` TEXT")

            }
        },
        object : Migration(65, 66) {
            // Rewrites each field operation's measurementTypes JSON by decoding it with
            // FieldOperationMeasurementJson and encoding the result with AxiomJsonCodec.toJson,
            // then trims product names in SummaryAnalysisEntity.
            override fun migrate(database: SupportSQLiteDatabase) {

                // Used only to read the stored array into FieldOperationMeasurement objects;
                // writing goes through the shared AxiomJsonCodec.toJson.
                val jsonMeasurementTypeAdapter: AxiomJsonCodec<FieldOperationMeasurement> = FieldOperationMeasurementJson()
                val query = "SELECT * FROM `FieldOperationEntity`"
                // Reads every row and column, but only measurementTypes and id are used.
                val cursor1 = database.query(query)

                // moveToFirst returns false on an empty table, so no update runs and the step
                // moves straight to the trim.
                if (cursor1.moveToFirst()) {
                    do {
                        val measurementTypes = cursor1.getString(cursor1.getColumnIndex("measurementTypes"))
                        val list = jsonMeasurementTypeAdapter.fromJsonArray(measurementTypes)
                        // The JSON and the id go in as bind arguments, so quotes inside the JSON
                        // need no escaping. Each row is updated by its primary key, one statement
                        // per row.
                        database.execSQL("UPDATE `FieldOperationEntity` SET `measurementTypes` = ? WHERE `id` = ?", arrayOf(AxiomJsonCodec.toJson(list), cursor1.getString(cursor1.getColumnIndex("id"))))
                    } while (cursor1.moveToNext())
                }

                // Closed after the loop, so the cursor is released before the migration ends.
                cursor1.close()
                // TRIM strips leading and trailing spaces, so '  Corn ' becomes 'Corn'; NULL names
                // stay NULL.
                database.execSQL("UPDATE `SummaryAnalysisEntity` SET `summaryProductName` = TRIM(`summaryProductName`)")

            }
        },
        object : Migration(66, 67) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Each of the next three steps adds one nullable column, and existing rows get
                // NULL in it.
                database.execSQL("ALTER TABLE `FieldOperationEntity` ADD COLUMN `eventMeasurements` TEXT")
            }
        },
        object : Migration(67, 68) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE `FieldOperationEntity` ADD COLUMN `fieldOperationObneRio` TEXT")
            }
        },
        object : Migration(68, 69) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE `BreadcrumbEntity` ADD COLUMN `speed` REAL")
            }
        },
        object : Migration(69, 70) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Copy of ImplementEntity with orgId, name and icon made nullable. SQLite cannot
                // drop NOT NULL in place, so each table in this step goes through create, copy,
                // drop, rename.
                database.execSQL("CREATE TABLE IF NOT EXISTS `ImplementEntity2` (`orgId` TEXT, `serverId` TEXT NOT NULL, `name` TEXT, `icon` TEXT, `equipmentMakeName` TEXT, `equipmentModelName` TEXT, `equipmentTypeName` TEXT, PRIMARY KEY(`serverId`))")
                // SELECT * copies by position. The new table keeps the old column order (orgId,
                // serverId, name, icon, then the three equipment columns), and the copy depends on
                // that.
                database.execSQL("INSERT INTO ImplementEntity2 SELECT * FROM ImplementEntity")
                database.execSQL("DROP TABLE ImplementEntity")
                database.execSQL("ALTER TABLE ImplementEntity2 RENAME TO ImplementEntity")
                // Same treatment for OperatorEntity: orgId, name and dateModified lose NOT NULL.
                // The column order is unchanged, so SELECT * lines up.
                database.execSQL("CREATE TABLE IF NOT EXISTS `OperatorEntity2` (`orgId` TEXT, `guid` TEXT NOT NULL, `name` TEXT, `license` TEXT, `dateModified` INTEGER, PRIMARY KEY(`guid`))")
                database.execSQL("INSERT INTO OperatorEntity2 SELECT * FROM OperatorEntity")
                database.execSQL("DROP TABLE OperatorEntity")
                database.execSQL("ALTER TABLE OperatorEntity2 RENAME TO OperatorEntity")
                // The definition matches the 56→57 step, so this rebuild keeps the same columns,
                // key and references while carrying the rows across.
                database.execSQL("CREATE TABLE IF NOT EXISTS `PlannedWorkChangeRequestEntity2` (`orgId` TEXT NOT NULL, `localPlannedWorkId` TEXT NOT NULL, `changeRequestType` TEXT NOT NULL, `attempts` INTEGER NOT NULL, PRIMARY KEY(`orgId`, `localPlannedWorkId`, `changeRequestType`), FOREIGN KEY(`localPlannedWorkId`) REFERENCES `ZalmeLorEntity`(`localId`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`orgId`) REFERENCES `OrgEntity`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                database.execSQL("INSERT INTO PlannedWorkChangeRequestEntity2 SELECT * FROM PlannedWorkChangeRequestEntity")
                database.execSQL("DROP TABLE PlannedWorkChangeRequestEntity")
                database.execSQL("ALTER TABLE PlannedWorkChangeRequestEntity2 RENAME TO PlannedWorkChangeRequestEntity")
                // Indexes do not move with a copied table, so each rebuilt table's indexes are
                // created again after the rename.
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_PlannedWorkChangeRequestEntity_localPlannedWorkId` ON `PlannedWorkChangeRequestEntity` (`localPlannedWorkId`)")
                // Matches the 59→60 definition; the rows are copied, not discarded.
                database.execSQL("CREATE TABLE IF NOT EXISTS `ZalmeLorEntity2` (`localId` TEXT NOT NULL, `zalmeLorServerId` TEXT, `orgId` TEXT NOT NULL, `creationTime` INTEGER NOT NULL, `lastModifiedTime` INTEGER NOT NULL, `workOrderId` TEXT, `workDescriptor` TEXT, `workAssignment` TEXT, `operations` TEXT, `instructions` TEXT, `workType` TEXT, `sequenceNumber` REAL, `season` TEXT, `guidanceLineServerIds` TEXT, `status` TEXT, `fieldServerId` TEXT, `boundaryServerId` TEXT, PRIMARY KEY(`localId`), FOREIGN KEY(`orgId`) REFERENCES `OrgEntity`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                database.execSQL("INSERT INTO ZalmeLorEntity2 SELECT * FROM ZalmeLorEntity")
                database.execSQL("DROP TABLE ZalmeLorEntity")
                database.execSQL("ALTER TABLE ZalmeLorEntity2 RENAME TO ZalmeLorEntity")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_ZalmeLorEntity_orgId` ON `ZalmeLorEntity` (`orgId`)")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_ZalmeLorEntity_orgId_zalmeLorServerId` ON `ZalmeLorEntity` (`orgId`, `zalmeLorServerId`)")
            }
        },
        object : Migration(70, 71) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Two lookup tables with no declared link between them; decimal and digits appear
                // in both.
                database.execSQL("CREATE TABLE IF NOT EXISTS `VariableRepresentationEntity` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `unitOfMeasurementSystem` TEXT NOT NULL, `unitType` TEXT NOT NULL, `isUseThousandsSeparator` INTEGER NOT NULL,`decimal` INTEGER NOT NULL,`digits` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                // One unit row per (vrId, unitOfMeasure). minimumValue and maximumValue are NOT
                // NULL, so every unit must carry both bounds.
                database.execSQL("CREATE TABLE IF NOT EXISTS `UnitOfMeasurementEntity` (`vrId` TEXT NOT NULL, `isDefault` INTEGER NOT NULL, `label` TEXT NOT NULL, `unitOfMeasure` TEXT NOT NULL, `minimumValue` REAL NOT NULL, `maximumValue` REAL NOT NULL,`decimal` INTEGER NOT NULL,`digits` INTEGER NOT NULL, PRIMARY KEY(`vrId`, `unitOfMeasure`))")
            }
        },
        object : Migration(71, 72) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Nullable, so existing machines get NULL.
                database.execSQL("ALTER TABLE `MachineEntity` ADD COLUMN `equipmentApexCategory` TEXT")
            }
        },
        object : Migration(72, 73) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Clears status rows of type 1 or 6, all field operations and all feed headers,
                // then adds a machine link table.
                database.execSQL("DELETE FROM SolbeLorStatusEntity WHERE SolbeLorStatusEntity.type = 1 OR SolbeLorStatusEntity.type = 6")
                database.execSQL("DELETE FROM FieldOperationEntity")
                database.execSQL("DELETE FROM FeedItemHeaderEntity")
                // One row per (machineVin, fieldOperationId); links are deleted with their field
                // operation.
                database.execSQL("CREATE TABLE IF NOT EXISTS `FieldOperationMachineEntity` (`machineVin` TEXT NOT NULL, `fieldOperationId` TEXT NOT NULL, `orgId` TEXT NOT NULL, PRIMARY KEY(`machineVin`, `fieldOperationId`), FOREIGN KEY(`fieldOperationId`) REFERENCES `FieldOperationEntity`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE)")
            }
        },
        object : Migration(73, 74) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Recreated empty, with four new NOT NULL columns and without feedEntityType.
                // Since no rows are copied, the new columns need no defaults.
                database.execSQL("DROP TABLE GroupedNotificationsEntity")
                // The org reference keeps DEFERRABLE INITIALLY DEFERRED, so it is checked at
                // commit.
                database.execSQL("CREATE TABLE IF NOT EXISTS `GroupedNotificationsEntity` (\n  `id` TEXT NOT NULL,\n  `orgId` TEXT NOT NULL,\n  `geometries` TEXT NOT NULL,\n  `title` TEXT,\n  `text` TEXT,\n  `author` TEXT,\n  `severity` TEXT,\n  `sortDate` INTEGER,\n  `sourceEvent` TEXT,\n  `eventType` TEXT,\n  `minimizedNotifications` TEXT,\n  `occurrences` TEXT NOT NULL,\n  `engineHours` TEXT NOT NULL,\n  `durationSeconds` TEXT NOT NULL,\n  `machineName` TEXT NOT NULL,\n  `machineId` TEXT NOT NULL,\n  PRIMARY KEY(`id`),\n  FOREIGN KEY(`orgId`) REFERENCES `OrgEntity`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED\n)")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_GroupedNotificationsEntity_sortDate` ON `GroupedNotificationsEntity` (`sortDate`)")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_GroupedNotificationsEntity_orgId` ON `GroupedNotificationsEntity` (`orgId`)")
            }
        },
        object : Migration(74, 75) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Empties the three tables but keeps their definitions.
                database.execSQL("DELETE FROM MachineEntity")
                database.execSQL("DELETE FROM BreadcrumbEntity")
                database.execSQL("DELETE FROM ImplementEntity")
            }
        },
        object : Migration(75, 76) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Removes all rows from twelve tables and leaves their schemas in place. Each
                // DELETE is a separate statement, run in the order shown.
                database.execSQL("DELETE FROM BoundaryEntity")
                database.execSQL("DELETE FROM ChemicalEntity")
                database.execSQL("DELETE FROM CropTypesEntity")
                database.execSQL("DELETE FROM FieldEntity")
                database.execSQL("DELETE FROM FieldOperationEntity")
                database.execSQL("DELETE FROM FileResourceEntity")
                database.execSQL("DELETE FROM FlagEntity")
                database.execSQL("DELETE FROM GroupedNotificationsEntity")
                database.execSQL("DELETE FROM OrgEntity")
                database.execSQL("DELETE FROM SummaryAnalysisEntity")
                database.execSQL("DELETE FROM LorneTroEntity")
                database.execSQL("DELETE FROM ZalmeLorEntity")
            }
        },
        object : Migration(76, 77) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Undoes the 69→70 loosening: both tables come back with NOT NULL on orgId and
                // name (plus icon for implements and dateModified for operators), and both start
                // empty.
                database.execSQL("DROP TABLE ImplementEntity")
                database.execSQL("DROP TABLE OperatorEntity")
                database.execSQL("CREATE TABLE IF NOT EXISTS `ImplementEntity` (\n  `orgId` TEXT NOT NULL,\n  `serverId` TEXT NOT NULL,\n  `name` TEXT NOT NULL,\n  `icon` TEXT NOT NULL,\n  `equipmentMakeName` TEXT,\n  `equipmentModelName` TEXT,\n  `equipmentTypeName` TEXT,\n  PRIMARY KEY(`serverId`)\n)")
                database.execSQL("CREATE TABLE IF NOT EXISTS `OperatorEntity` (\n  `orgId` TEXT NOT NULL,\n  `guid` TEXT NOT NULL,\n  `name` TEXT NOT NULL,\n  `license` TEXT,\n  `dateModified` INTEGER NOT NULL,\n  PRIMARY KEY(`guid`)\n)")
            }
        },
        object : Migration(77, 78) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Repeats the 72→73 clearing and replaces the machine link table under a new name.
                database.execSQL("DELETE FROM SolbeLorStatusEntity WHERE SolbeLorStatusEntity.type = 1 OR SolbeLorStatusEntity.type = 6")
                database.execSQL("DELETE FROM FieldOperationEntity")
                database.execSQL("DELETE FROM FeedItemHeaderEntity")
                // The table is dropped and created rather than renamed, so rows of the old link
                // table are not carried over.
                database.execSQL("DROP TABLE FieldOperationMachineEntity")
                database.execSQL("CREATE TABLE IF NOT EXISTS `FieldOperationMachineLinkEntity` (`machineVin` TEXT NOT NULL, `fieldOperationId` TEXT NOT NULL, `orgId` TEXT NOT NULL, PRIMARY KEY(`machineVin`, `fieldOperationId`), FOREIGN KEY(`fieldOperationId`) REFERENCES `FieldOperationEntity`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE)")
            }
        },
        object : Migration(78, 79) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // DEFAULT(0) lets the NOT NULL column be added, and every existing field operation
                // starts at 0.
                database.execSQL("ALTER TABLE `FieldOperationEntity` ADD COLUMN `cottonModulesDownloaded` INTEGER NOT NULL DEFAULT(0)")
                // Modules are keyed by moduleId and deleted with their field operation. Besides
                // moduleId and fieldOperationId, tagCount is the only NOT NULL column.
                database.execSQL("CREATE TABLE IF NOT EXISTS `CottonHarvestIdentificationModuleEntity` (`wrapDateTime` INTEGER, `fieldOperationId` TEXT NOT NULL, `wrapLocation` TEXT, `weight` TEXT, `dropLocation` TEXT, `moisture` TEXT, `operator` TEXT, `localWrapDateTime` INTEGER, `diameter` TEXT, `machinePin` TEXT, `dataIngestionDate` INTEGER, `tagCount` INTEGER NOT NULL, `moduleSerialNumber` TEXT, `incrementalArea` TEXT, `comment` TEXT, `varietyName` TEXT, `ginId` TEXT, `producerId` TEXT, `moduleId` TEXT NOT NULL, PRIMARY KEY(`moduleId`), FOREIGN KEY(`fieldOperationId`) REFERENCES `FieldOperationEntity`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE)")

            }
        },
        object : Migration(79, 80) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Removes the table with its rows, and throws if the table does not exist at
                // version 79.
                database.execSQL("DROP TABLE FlagDeleteChangeRequestEntity")
            }
        },
        object : Migration(80, 81) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Existing machines get 'generic', as do inserts that omit the column.
                database.execSQL(
                    "ALTER TABLE `MachineEntity` ADD COLUMN `equipmentTypeCategoryForFilter` TEXT NOT NULL DEFAULT 'generic'"
                )
            }
        },
        object : Migration(81, 82) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Five nullable columns, one ALTER each, since SQLite adds one column per
                // statement. Existing guidance lines get NULL in all of them.
                database.execSQL("ALTER TABLE `GuidanceLineEntity` ADD COLUMN `aPoint` TEXT")
                database.execSQL("ALTER TABLE `GuidanceLineEntity` ADD COLUMN `bPoint` TEXT")
                database.execSQL("ALTER TABLE `GuidanceLineEntity` ADD COLUMN `centerPoint` TEXT")
                database.execSQL("ALTER TABLE `GuidanceLineEntity` ADD COLUMN `radius` REAL")
                database.execSQL("ALTER TABLE `GuidanceLineEntity` ADD COLUMN `shapes` TEXT")
            }
        },
        object : Migration(82, 83) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // The two type columns are nullable, so existing rows get NULL.
                database.execSQL("ALTER TABLE `SummaryAnalysisEntity` ADD COLUMN `totalMaterialType` TEXT")
                database.execSQL("ALTER TABLE `SummaryAnalysisEntity` ADD COLUMN `productTotalMaterialType` TEXT")
                // NOT NULL columns can only be added with a default, so existing rows get 0 in
                // both base columns.
                database.execSQL("ALTER TABLE `SummaryAnalysisEntity` ADD COLUMN `totalMaterialSliceValueBase` REAL NOT NULL DEFAULT(0)")
                database.execSQL("ALTER TABLE `SummaryAnalysisEntity` ADD COLUMN `productTotalMaterialBase` REAL NOT NULL DEFAULT(0)")

                // The four unit-factor columns are likewise NOT NULL, and their defaults fill them
                // on existing rows.
                database.execSQL("ALTER TABLE `SummaryAnalysisEntity` ADD COLUMN `averageMaterialUnitFactor` TEXT NOT NULL DEFAULT('')")
                database.execSQL("ALTER TABLE `SummaryAnalysisEntity` ADD COLUMN `totalMaterialUnitFactor` TEXT NOT NULL DEFAULT('')")
                database.execSQL("ALTER TABLE `SummaryAnalysisEntity` ADD COLUMN `productTotalMaterialUnitFactor` TEXT NOT NULL DEFAULT('')")
                database.execSQL("ALTER TABLE `SummaryAnalysisEntity` ADD COLUMN `productAverageMaterialUnitFactor` TEXT NOT NULL DEFAULT('')")
            }
        },
        object : Migration(83, 84) {
            // Rebuilds SummaryAnalysisEntity so that totalMaterialValue exists as a NOT NULL
            // column, copies the rows with it set to 0.0, then computes its value from other
            // columns.
            override fun migrate(database: SupportSQLiteDatabase) {
                // The column list omits totalMaterialType, productTotalMaterialType and the base
                // and unit-factor columns added in the 82→83 step, so those values do not survive
                // the rebuild.
                val createNewTableWithUpdatedColumns =
                    "CREATE TABLE IF NOT EXISTS `SummaryAnalysisEntityMigration` (`analysis-id` TEXT NOT NULL, `areaUnit` TEXT, `averageMaterialUnit` TEXT, `productAreaValue` REAL NOT NULL, `totalMaterialUnit` TEXT, `passName` TEXT, `totalMaterialValue` REAL NOT NULL, `productTotalMaterial` REAL NOT NULL, `areaSliceValue` REAL NOT NULL, `totalMoisture` REAL NOT NULL, `wetMass` REAL NOT NULL, `areaValue` REAL NOT NULL, `weightedSpeed` REAL NOT NULL, `summaryProductName` TEXT, `productTotalMaterialUnit` TEXT, `wetMassUnit` TEXT, `productAverageMaterialUnit` TEXT, `fieldOperationId` TEXT NOT NULL, `totalMaterialSliceValue` REAL NOT NULL, `averageYieldUnit` TEXT, `averageDepthUnit` TEXT, `totalYieldUnit` TEXT, `lastOperationDate` INTEGER, `productAreaUnit` TEXT, `analysis-type` TEXT NOT NULL, `totalYield` REAL NOT NULL, `weightedSpeedUnit` TEXT, `weightedDepth` REAL NOT NULL, PRIMARY KEY(`analysis-id`), FOREIGN KEY (fieldOperationId) REFERENCES FieldOperationEntity(id) ON DELETE CASCADE)"
                // The INSERT has no column list, so the SELECT must name columns in exactly the
                // CREATE order. The literal 0.0 fills the seventh slot, totalMaterialValue, which
                // the old table does not provide.
                val insertOldTableColumns =
                    "INSERT INTO `SummaryAnalysisEntityMigration` SELECT `analysis-id`, `areaUnit`, `averageMaterialUnit`, `productAreaValue`, `totalMaterialUnit`, `passName`, 0.0 AS `totalMaterialValue`, `productTotalMaterial`, `areaSliceValue`, `totalMoisture`, `wetMass`, `areaValue`, `weightedSpeed`, `summaryProductName`, `productTotalMaterialUnit`, `wetMassUnit`, `productAverageMaterialUnit`, `fieldOperationId`, `totalMaterialSliceValue`, `averageYieldUnit`, `averageDepthUnit`, `totalYieldUnit`, `lastOperationDate`, `productAreaUnit`, `analysis-type`, `totalYield`, `weightedSpeedUnit`, `weightedDepth` FROM `SummaryAnalysisEntity`"
                val removeOldTable = "DROP TABLE `SummaryAnalysisEntity`"
                val renameTable =
                    "ALTER TABLE `SummaryAnalysisEntityMigration` RENAME TO `SummaryAnalysisEntity`"

                database.execSQL(createNewTableWithUpdatedColumns)
                // Order matters: copy before dropping, and drop before renaming, because the
                // rename needs the original name to be free.
                database.execSQL(insertOldTableColumns)
                database.execSQL(removeOldTable)
                database.execSQL(renameTable)

                // Indexes are rebuilt on the renamed table because the originals were dropped with
                // the old one.
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_SummaryAnalysisEntity_lastOperationDate` ON `SummaryAnalysisEntity` (`lastOperationDate`)")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_SummaryAnalysisEntity_analysis` ON `SummaryAnalysisEntity` (`analysis-id`)")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_SummaryAnalysisEntity_fieldOperationId` ON `SummaryAnalysisEntity` (`fieldOperationId`)")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_SummaryAnalysisEntity_summaryProductName` ON `SummaryAnalysisEntity` (`summaryProductName`)")

                // For each row, finds its field operation, counts the summary rows joined to that
                // operation, and multiplies the count by a totalMaterialSliceValue taken from one
                // row of that group. With three rows for one operation and a slice value of 2.5,
                // each of those rows gets 7.5. A row whose fieldOperationId has no matching
                // FieldOperationEntity gets 0.0 through COALESCE.
                database.execSQL("UPDATE SummaryAnalysisEntity SET totalMaterialValue = COALESCE((SELECT ss.totalMaterialSum FROM SummaryAnalysisEntity sae2 INNER JOIN (select foe.id as foid, count(foe.id) * sae.totalMaterialSliceValue as totalMaterialSum FROM SummaryAnalysisEntity sae INNER JOIN FieldOperationEntity foe ON sae.fieldOperationId = foe.id GROUP BY foe.id) as ss ON ss.foid = SummaryAnalysisEntity.fieldOperationId WHERE sae2.`analysis-id` = `analysis-id`), 0.0)")

            }
        },
        object : Migration(84, 85) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Adds indexes only, with no table or row changes; (orgId, endDate) serves per-org
                // queries ordered by endDate.
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_FieldOperationEntity_orgId_endDate` ON `FieldOperationEntity` (`orgId`, `endDate`)")

                database.execSQL("CREATE INDEX IF NOT EXISTS `index_GroupedNotificationsEntity_orgId_sortDate` ON `GroupedNotificationsEntity` (`orgId`, `sortDate`)")

                // Non-unique here; the 96→97 step replaces it with a unique index of the same
                // name.
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_MachineEntity_organizationId_serverId` ON `MachineEntity` (`organizationId`, `serverId`)")

            }
        },
        object : Migration(85, 86) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Rebuilds BoundaryEntity to add createdTime as NOT NULL, and the copy sets it to
                // 0 for every existing boundary.
                database.execSQL(
                    """
                  CREATE TABLE IF NOT EXISTS `BoundaryEntity_new` (
                    `boundary-id` TEXT NOT NULL, `boundary-serverId` TEXT, `boundary-orgId` TEXT,
                    `boundary-fieldId` TEXT NOT NULL, `boundary-name` TEXT, `sourceType` TEXT,
                    `createdTime` INTEGER NOT NULL, `boundary-modifiedTime` INTEGER, `boundary-isArchived` INTEGER NOT NULL,
                    `isActive` INTEGER NOT NULL, `isIrrigated` INTEGER NOT NULL, `boundary-lastModified` INTEGER,
                    `multipolygons` TEXT NOT NULL, `area-value` REAL, `area-unit` TEXT,
                    `workable_area-value` REAL, `workable_area-unit` TEXT, `extent-top_left-lat` REAL,
                    `extent-top_left-lon` REAL, `extent-bottom_right-lat` REAL, `extent-bottom_right-lon` REAL,
                    PRIMARY KEY(`boundary-id`),
                    FOREIGN KEY(`boundary-fieldId`) REFERENCES `FieldEntity`(`field-id`) ON UPDATE NO ACTION ON DELETE CASCADE
                  )"""
                )
                // The INSERT has no column list, so the SELECT order must match the CREATE order;
                // the AS aliases do not steer placement. The pair `boundary-lastModified`
                // `boundary-lastModified` is an alias without AS, which SQLite accepts.
                database.execSQL(
                    """
              INSERT INTO BoundaryEntity_new
                SELECT
                    `boundary-id` AS `boundary-id`, `boundary-serverId` AS `boundary-serverId`, `boundary-orgId` AS `boundary-orgId`,
                    `boundary-fieldId` AS `boundary-fieldId`, `boundary-name` AS `boundary-name`, `sourceType` AS `sourceType`,
                    0 AS `createdTime`, `boundary-modifiedTime` AS `boundary-modifiedTime`, `boundary-isArchived` AS `boundary-isArchived`,
                    `isActive` AS `isActive`, `isIrrigated` AS `isIrrigated`, `boundary-lastModified` `boundary-lastModified`,
                    `multipolygons` AS `multipolygons`, `area-value` AS `area-value`, `area-unit` AS `area-unit`,
                    `workable_area-value` AS `workable_area-value`, `workable_area-unit` AS `workable_area-unit`, `extent-top_left-lat` AS `extent-top_left-lat`,
                    `extent-top_left-lon` AS `extent-top_left-lon`, `extent-bottom_right-lat` AS `extent-bottom_right-lat`, `extent-bottom_right-lon` AS `extent-bottom_right-lon`
                FROM BoundaryEntity;
                """
                )
                // Dropped only after the copy; the new table then takes its name.
                database.execSQL("DROP TABLE BoundaryEntity")
                database.execSQL("ALTER TABLE `BoundaryEntity_new` RENAME TO `BoundaryEntity`;")

                // The fieldId index is rebuilt on the renamed table.
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_BoundaryEntity_boundary-fieldId` ON `BoundaryEntity` (`boundary-fieldId`)")

                // Rebuilds LorneTroComponentEntity to make rate_unit NOT NULL. The column list in
                // the INSERT below handles rate_value and rate_unit having swapped places.
                database.execSQL("""
              CREATE TABLE IF NOT EXISTS `LorneTroComponentEntity_new` (
                `lorneTroId` TEXT NOT NULL, `localChemicalId` TEXT NOT NULL,
                `rate_value` REAL NOT NULL, `rate_unit` TEXT NOT NULL,
                PRIMARY KEY(`lorneTroId`, `localChemicalId`),
                FOREIGN KEY(`lorneTroId`) REFERENCES `LorneTroEntity`(`lorneTroId`) ON UPDATE NO ACTION ON DELETE CASCADE ,
                FOREIGN KEY(`localChemicalId`) REFERENCES `ChemicalEntity`(`localChemicalId`) ON UPDATE NO ACTION ON DELETE CASCADE
              );""")

                // Any existing component with a NULL rate_unit makes this INSERT fail with a NOT
                // NULL error, which aborts the step.
                database.execSQL("INSERT INTO LorneTroComponentEntity_new (`lorneTroId`, `localChemicalId`, `rate_value`, `rate_unit`) SELECT `lorneTroId`, `localChemicalId`, `rate_value`, `rate_unit` FROM LorneTroComponentEntity;")
                database.execSQL("DROP TABLE `LorneTroComponentEntity`;")
                database.execSQL("ALTER TABLE `LorneTroComponentEntity_new` RENAME TO `LorneTroComponentEntity`;")

                // These have to be recreated since the schema changed
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_LorneTroComponentEntity_localChemicalId` ON `LorneTroComponentEntity` (`localChemicalId`)")
            }
        },
        object : Migration(86, 87) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Staff members are keyed per org by (orgId, serverId) and removed with their org;
                // emailAddresses is a single NOT NULL text column.
                database.execSQL("""
                CREATE TABLE IF NOT EXISTS `StaffEntity` (
                  `orgId` TEXT NOT NULL, `serverId` TEXT NOT NULL, `accountName` TEXT NOT NULL,
                  `givenName` TEXT NOT NULL, `familyName` TEXT NOT NULL,
                  `editable` INTEGER NOT NULL, `emailAddresses` TEXT NOT NULL,
                  PRIMARY KEY(`orgId`, `serverId`),
                  FOREIGN KEY(`orgId`) REFERENCES `OrgEntity`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE
                )""")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_StaffEntity_orgId` ON `StaffEntity` (`orgId`)")
            }
        },
        object : Migration(87, 88) {
            // Moves the JSON workAssignment column out of ZalmeLorEntity into two new tables. Each
            // assignment becomes one PlanWorkAssignmentEntity row, and each of its implement ids
            // becomes one PlanWorkAssignmentImplementEntity row.
            override fun migrate(database: SupportSQLiteDatabase) {

                // Same columns as the current ZalmeLorEntity minus workAssignment. The old table
                // stays until the cursor below has read it.
                database.execSQL("""
                    CREATE TABLE IF NOT EXISTS `ZalmeLorEntity_new` (
                    `localId` TEXT NOT NULL, `zalmeLorServerId` TEXT, `orgId` TEXT NOT NULL, 
                    `creationTime` INTEGER NOT NULL, `lastModifiedTime` INTEGER NOT NULL, `workOrderId` TEXT, 
                    `workDescriptor` TEXT, `operations` TEXT, `instructions` TEXT, `workType` TEXT, 
                    `sequenceNumber` REAL, `season` TEXT, `guidanceLineServerIds` TEXT, `status` TEXT, 
                    `fieldServerId` TEXT, `boundaryServerId` TEXT, 
                    PRIMARY KEY(`localId`), FOREIGN KEY(`orgId`) REFERENCES `OrgEntity`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )
                """)

                // Each assignment gets its own row under a fresh localId and is removed with its
                // work definition. The reference names ZalmeLorEntity, which is the old
                // table during the copy and the renamed new table afterwards.
                database.execSQL("""
                    CREATE TABLE IF NOT EXISTS `PlanWorkAssignmentEntity` (
                    `localId` TEXT NOT NULL, `zalmeLorId` TEXT NOT NULL, 
                    `machineServerId` TEXT, `operatorServerId` TEXT, PRIMARY KEY(`localId`), 
                    FOREIGN KEY(`zalmeLorId`) REFERENCES `ZalmeLorEntity`(`localId`) 
                    ON UPDATE NO ACTION ON DELETE CASCADE )
                """)

                // One row per (assignment, implement). If the JSON lists the same implement id
                // twice for one assignment, the second insert breaks the key and the migration
                // throws.
                database.execSQL("""
                    CREATE TABLE IF NOT EXISTS `PlanWorkAssignmentImplementEntity` (
                    `planWorkAssignmentId` TEXT NOT NULL, `implementServerId` TEXT NOT NULL, 
                    PRIMARY KEY(`planWorkAssignmentId`, `implementServerId`), 
                    FOREIGN KEY(`planWorkAssignmentId`) REFERENCES `PlanWorkAssignmentEntity`(`localId`) 
                    ON UPDATE NO ACTION ON DELETE CASCADE )
                """)

                // transfer old table into the new table except work assignment
                database.execSQL("""
                    INSERT INTO `ZalmeLorEntity_new` SELECT 
                    `localId`, `zalmeLorServerId`, `orgId`, 
                    `creationTime`, `lastModifiedTime`, `workOrderId`, 
                    `workDescriptor`, `operations`, `instructions`, `workType`, 
                    `sequenceNumber`, `season`, `guidanceLineServerIds`, `status`, 
                    `fieldServerId`, `boundaryServerId`
                    FROM `ZalmeLorEntity`
                    """)

                // transfer the zalmeLor workAssignment column into the new PlanWorkAssignmentEntity
                val query = "SELECT * FROM `ZalmeLorEntity`"
                // Reads the old table, which still has workAssignment, before it is dropped.
                val cursor1 = database.query(query)
                // The finally block closes the cursor even when decoding or an insert throws.
                try {
                // PlanWorkAssignmentTypes decodes the stored array into PlanWorkAssignment
                // objects.
                val jsonAdapter: AxiomJsonCodec<PlanWorkAssignment> = PlanWorkAssignmentTypes()

                // An empty table skips the loop and leaves both new tables empty.
                if (cursor1.moveToFirst()) {
                    do {
                        // The existing localId becomes the parent key, so assignments line up with
                        // the rows already copied into ZalmeLorEntity_new.
                        val zalmeLorId = cursor1.getString(cursor1.getColumnIndex("localId"))
                        val workAssignments = cursor1.getString(cursor1.getColumnIndex("workAssignment"))
                        val list = jsonAdapter.fromJsonArray(workAssignments)

                        for (planWorkAssignment in list) {
                            // A fresh random UUID for each assignment, since the stored JSON
                            // carries no local id; two runs of this step give different ids.
                            val localPlanWorkAssigmentId = UUID.randomUUID().toString()
                            // machineServerId and operatorServerId are bound as given, so NULLs
                            // stay NULL in those nullable columns.
                            database.execSQL("INSERT INTO `PlanWorkAssignmentEntity` (`localId`, `zalmeLorId`, `machineServerId`, `operatorServerId`) VALUES (?, ?, ?, ?)", arrayOf(localPlanWorkAssigmentId, zalmeLorId, planWorkAssignment.machineServerId, planWorkAssignment.operatorServerId))
                            // map is used only for its side effect of one insert per implement id;
                            // a null implementServerIds skips these inserts through the safe call.
                            planWorkAssignment.implementServerIds?.map {
                                database.execSQL("INSERT INTO `PlanWorkAssignmentImplementEntity` (`planWorkAssignmentId`, `implementServerId`) VALUES (?, ?)", arrayOf(localPlanWorkAssigmentId, it))
                            }
                        }

                    } while (cursor1.moveToNext()) // until end of table
                }
                } finally {
                    cursor1.close()
                }

                // Dropped only after the cursor is closed and every row has been copied and split.
                database.execSQL("DROP TABLE ZalmeLorEntity")
                database.execSQL("ALTER TABLE `ZalmeLorEntity_new` RENAME TO `ZalmeLorEntity`")

                // Indexes are created again on the renamed table, since the originals went with
                // the drop.
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_ZalmeLorEntity_orgId` ON `ZalmeLorEntity` (`orgId`)")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_ZalmeLorEntity_orgId_zalmeLorServerId` ON `ZalmeLorEntity` (`orgId`, `zalmeLorServerId`)")


            }
        },
        object : Migration(89, 90) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Existing operators get archived = 0.
                database.execSQL("ALTER TABLE `OperatorEntity` ADD COLUMN `archived` INTEGER NOT NULL DEFAULT(0)")
            }
        },
        object : Migration(90, 91) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Existing crop types get active = 1, unlike restrictedUse,
                // cottonModulesDownloaded and archived, which default to 0.
                database.execSQL("ALTER TABLE `CropTypesEntity` ADD COLUMN `active` INTEGER NOT NULL DEFAULT(1)")
            }
        },
        object : Migration(92, 93) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Clears the same status types and all field operations, then recreates
                // SummaryAnalysisEntity with the 83→84 definition, discarding its rows.
                database.execSQL("DELETE FROM SolbeLorStatusEntity WHERE SolbeLorStatusEntity.type = 1 OR SolbeLorStatusEntity.type = 6")
                database.execSQL("DELETE FROM FieldOperationEntity")
                database.execSQL("DROP TABLE `SummaryAnalysisEntity`")
                database.execSQL("CREATE TABLE IF NOT EXISTS `SummaryAnalysisEntity` (`analysis-id` TEXT NOT NULL, `areaUnit` TEXT, `averageMaterialUnit` TEXT, `productAreaValue` REAL NOT NULL, `totalMaterialUnit` TEXT, `passName` TEXT, `totalMaterialValue` REAL NOT NULL, `productTotalMaterial` REAL NOT NULL, `areaSliceValue` REAL NOT NULL, `totalMoisture` REAL NOT NULL, `wetMass` REAL NOT NULL, `areaValue` REAL NOT NULL, `weightedSpeed` REAL NOT NULL, `summaryProductName` TEXT, `productTotalMaterialUnit` TEXT, `wetMassUnit` TEXT, `productAverageMaterialUnit` TEXT, `fieldOperationId` TEXT NOT NULL, `totalMaterialSliceValue` REAL NOT NULL, `averageYieldUnit` TEXT, `averageDepthUnit` TEXT, `totalYieldUnit` TEXT, `lastOperationDate` INTEGER, `productAreaUnit` TEXT, `analysis-type` TEXT NOT NULL, `totalYield` REAL NOT NULL, `weightedSpeedUnit` TEXT, `weightedDepth` REAL NOT NULL, PRIMARY KEY(`analysis-id`), FOREIGN KEY (fieldOperationId) REFERENCES FieldOperationEntity(id) ON DELETE CASCADE)")

                database.execSQL("CREATE INDEX IF NOT EXISTS `index_SummaryAnalysisEntity_lastOperationDate` ON `SummaryAnalysisEntity` (`lastOperationDate`)")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_SummaryAnalysisEntity_analysis` ON `SummaryAnalysisEntity` (`analysis-id`)")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_SummaryAnalysisEntity_fieldOperationId` ON `SummaryAnalysisEntity` (`fieldOperationId`)")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_SummaryAnalysisEntity_summaryProductName` ON `SummaryAnalysisEntity` (`summaryProductName`)")
            }
        },
        object : Migration(94, 95) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Four nullable bounds, so existing prescriptions get NULL in each.
                database.execSQL("ALTER TABLE `PrescriptionEntity` ADD COLUMN `minLatitude` REAL")
                database.execSQL("ALTER TABLE `PrescriptionEntity` ADD COLUMN `maxLatitude` REAL")
                database.execSQL("ALTER TABLE `PrescriptionEntity` ADD COLUMN `minLongitude` REAL")
                database.execSQL("ALTER TABLE `PrescriptionEntity` ADD COLUMN `maxLongitude` REAL")
            }
        },
        object : Migration(96, 97) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Each state row covers one machine and time span, is keyed by org, machine and
                // both dates, and is deleted with its org or its machine. The composite reference
                // to MachineEntity(organizationId, serverId) needs a unique index on that pair,
                // which is built at the end of this step.
                database.execSQL("CREATE TABLE IF NOT EXISTS `MachineStateEntity` (`orgId` TEXT NOT NULL, `machineServerId` TEXT NOT NULL, `startDate` INTEGER NOT NULL, `endDate` INTEGER NOT NULL, `state` TEXT NOT NULL, PRIMARY KEY(`orgId`, `machineServerId`, `startDate`, `endDate`), FOREIGN KEY(`orgId`) REFERENCES `OrgEntity`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`orgId`, `machineServerId`) REFERENCES `MachineEntity`(`organizationId`, `serverId`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                // Dropping MachineEntity also removes the non-unique index of the same name from
                // the 84→85 step; otherwise CREATE UNIQUE INDEX IF NOT EXISTS would find the name
                // taken and do nothing. Stored machines are discarded. Under the unique index,
                // rows with a NULL in organizationId or serverId never conflict, since SQLite
                // treats NULLs as distinct.
                database.execSQL("DROP TABLE `MachineEntity`")
                database.execSQL("CREATE TABLE IF NOT EXISTS `MachineEntity` (`localMachineId` TEXT NOT NULL, `serverId` TEXT, `organizationId` TEXT, `name` TEXT, `vin` TEXT, `guid` TEXT, `visualizationCategory` TEXT, `modelYear` TEXT, `productKey` TEXT, `engineSerialNumber` TEXT, `telematicsState` TEXT, `capabilities` TEXT, `categoryName` TEXT, `makeName` TEXT, `modelName` TEXT, `fuelLevel` REAL NOT NULL, `defLevel` REAL NOT NULL, `alerts` TEXT, `equipmentType` TEXT, `icon` TEXT, `terminals` TEXT, `displays` TEXT, `equipmentApexCategory` TEXT, `equipmentTypeCategoryForFilter` TEXT NOT NULL, PRIMARY KEY(`localMachineId`))")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_MachineEntity_localMachineId` ON `MachineEntity` (`localMachineId`)")
                //use unique index
                database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_MachineEntity_organizationId_serverId` ON `MachineEntity` (`organizationId`, `serverId`)")
            }
        },
        object : Migration(99, 100) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Recreated empty, with ginName and producerName in place of ginId and producerId.
                database.execSQL("DROP TABLE `CottonHarvestIdentificationModuleEntity`")
                database.execSQL("CREATE TABLE IF NOT EXISTS `CottonHarvestIdentificationModuleEntity` (`moduleId` TEXT NOT NULL, `fieldOperationId` TEXT NOT NULL, `moduleSerialNumber` TEXT, `wrapLocation` TEXT, `wrapDateTime` INTEGER, `localWrapDateTime` INTEGER, `dataIngestionDate` INTEGER, `tagCount` INTEGER NOT NULL, `varietyName` TEXT, `machinePin` TEXT, `operator` TEXT, `ginName` TEXT, `producerName` TEXT, `moisture` TEXT, `diameter` TEXT, `weight` TEXT, `dropLocation` TEXT, `incrementalArea` TEXT, `comment` TEXT, PRIMARY KEY(`moduleId`), FOREIGN KEY(`fieldOperationId`) REFERENCES `FieldOperationEntity`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")

                // Resets cottonModulesDownloaded to 0 on every field operation, matching the
                // emptied module table.
                database.execSQL("UPDATE FieldOperationEntity SET cottonModulesDownloaded = 0")

                // Throws if any module row points at a missing field operation.
                checkForeignKeyViolations(database, "CottonHarvestIdentificationModuleEntity")
            }
        },
        object : Migration(105, 106) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // move machine to serverID table
                database.execSQL("DELETE FROM BreadcrumbEntity")
                // Because MachineEntity is emptied here, the INSERT below moves no rows, so the
                // stricter NOT NULL columns of the new table cannot reject old data.
                database.execSQL("DELETE FROM MachineEntity")
                // serverId becomes the NOT NULL primary key and localMachineId disappears.
                // organizationId must match an OrgEntity row, and NO ACTION blocks deleting an org
                // that still has machines while foreign keys are enforced.
                database.execSQL("CREATE TABLE IF NOT EXISTS `_new_MachineEntity` (`serverId` TEXT NOT NULL, `organizationId` TEXT NOT NULL, `name` TEXT NOT NULL, `vin` TEXT, `guid` TEXT NOT NULL, `visualizationCategory` TEXT NOT NULL, `modelYear` TEXT, `productKey` TEXT, `engineSerialNumber` TEXT, `telematicsState` TEXT NOT NULL, `capabilities` TEXT NOT NULL, `categoryName` TEXT, `makeName` TEXT, `modelName` TEXT, `fuelLevel` REAL NOT NULL, `defLevel` REAL NOT NULL, `alerts` TEXT, `equipmentType` TEXT, `icon` TEXT NOT NULL, `terminals` TEXT NOT NULL, `displays` TEXT NOT NULL, `equipmentApexCategory` TEXT, `equipmentTypeCategoryForFilter` TEXT NOT NULL, PRIMARY KEY(`serverId`), FOREIGN KEY(`organizationId`) REFERENCES `OrgEntity`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )")
                // Explicit column list, so order differences between the tables do not matter;
                // localMachineId is left out because the new table has no such column.
                database.execSQL("INSERT INTO `_new_MachineEntity` (`capabilities`,`fuelLevel`,`equipmentTypeCategoryForFilter`,`telematicsState`,`defLevel`,`icon`,`modelYear`,`productKey`,`displays`,`serverId`,`categoryName`,`terminals`,`equipmentType`,`organizationId`,`alerts`,`modelName`,`equipmentApexCategory`,`name`,`guid`,`vin`,`visualizationCategory`,`engineSerialNumber`,`makeName`) SELECT `capabilities`,`fuelLevel`,`equipmentTypeCategoryForFilter`,`telematicsState`,`defLevel`,`icon`,`modelYear`,`productKey`,`displays`,`serverId`,`categoryName`,`terminals`,`equipmentType`,`organizationId`,`alerts`,`modelName`,`equipmentApexCategory`,`name`,`guid`,`vin`,`visualizationCategory`,`engineSerialNumber`,`makeName` FROM `MachineEntity`")
                database.execSQL("DROP TABLE `MachineEntity`")
                database.execSQL("ALTER TABLE `_new_MachineEntity` RENAME TO `MachineEntity`")
                // Runs after the rename, so the check uses the final table name.
                checkForeignKeyViolations(database,"MachineEntity")

                // Breadcrumbs now reference machines by serverId.
                database.execSQL("CREATE TABLE IF NOT EXISTS `_new_BreadcrumbEntity` (`machineId` TEXT NOT NULL, `eventTimestamp` INTEGER NOT NULL, `heading` INTEGER, `speed` REAL, `machineState` TEXT NOT NULL, `isDisposable` INTEGER NOT NULL, `point-lat` REAL, `point-lon` REAL, PRIMARY KEY(`machineId`, `eventTimestamp`), FOREIGN KEY(`machineId`) REFERENCES `MachineEntity`(`serverId`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                // BreadcrumbEntity was emptied at the start of this step, so this copies no rows;
                // speed is listed because it was added in the 68→69 step.
                database.execSQL("INSERT INTO `_new_BreadcrumbEntity` (`point-lon`,`machineId`,`machineState`,`isDisposable`,`heading`,`point-lat`,`speed`,`eventTimestamp`) SELECT `point-lon`,`machineId`,`machineState`,`isDisposable`,`heading`,`point-lat`,`speed`,`eventTimestamp` FROM `BreadcrumbEntity`")

                // These have to be recreated since the schema changed
                database.execSQL("DROP TABLE `BreadcrumbEntity`")
                database.execSQL("ALTER TABLE `_new_BreadcrumbEntity` RENAME TO `BreadcrumbEntity`")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_BreadcrumbEntity_machineId` ON `BreadcrumbEntity` (`machineId`)")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_BreadcrumbEntity_machineState` ON `BreadcrumbEntity` (`machineState`)")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_BreadcrumbEntity_eventTimestamp` ON `BreadcrumbEntity` (`eventTimestamp`)")
                // Throws if any breadcrumb points at a missing machine serverId.
                checkForeignKeyViolations(database,"BreadcrumbEntity")

            }
        },
        object : Migration(108, 109) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Rebuilds FieldEntity with the same columns so that a unique (organizationId,
                // serverId) index can back composite references from other tables; the rows are
                // copied.
                database.execSQL("CREATE TABLE IF NOT EXISTS `_new_FieldEntity` (`field-id` TEXT NOT NULL, `serverId` TEXT, `organizationId` TEXT NOT NULL, `name` TEXT, `isArchived` INTEGER NOT NULL, `farmName` TEXT, `clientName` TEXT, `field-guidanceLineServerIds` TEXT, `field-lastModified` INTEGER, PRIMARY KEY(`field-id`))")
                database.execSQL("INSERT INTO `_new_FieldEntity` (`organizationId`,`farmName`,`field-id`,`clientName`,`isArchived`,`name`,`field-lastModified`,`serverId`,`field-guidanceLineServerIds`) SELECT `organizationId`,`farmName`,`field-id`,`clientName`,`isArchived`,`name`,`field-lastModified`,`serverId`,`field-guidanceLineServerIds` FROM `FieldEntity`")
                database.execSQL("DROP TABLE `FieldEntity`")
                database.execSQL("ALTER TABLE `_new_FieldEntity` RENAME TO `FieldEntity`")

                database.execSQL("CREATE INDEX IF NOT EXISTS `index_FieldEntity_serverId` ON `FieldEntity` (`serverId`)")
                // Parent key for the composite references from FieldGuidanceLineEntity,
                // PrescriptionEntity, FieldOperationEntity and BoundaryEntity, rebuilt in this and
                // the following steps. Duplicate (organizationId, serverId) pairs among the copied
                // fields make this statement fail, while fields with a NULL serverId never
                // conflict.
                database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_FieldEntity_organizationId_serverId` ON `FieldEntity` (`organizationId`, `serverId`)")

                // The field reference now pairs guidanceLineOrgId with fieldId against
                // FieldEntity(organizationId, serverId). fieldId must therefore hold the field's
                // server id, and the field must belong to the guidance line's org.
                database.execSQL("CREATE TABLE IF NOT EXISTS `_new_FieldGuidanceLineEntity` (`fieldId` TEXT NOT NULL, `guidanceLineServerId` TEXT NOT NULL, `guidanceLineOrgId` TEXT NOT NULL, PRIMARY KEY(`guidanceLineOrgId`, `guidanceLineServerId`, `fieldId`), FOREIGN KEY(`guidanceLineOrgId`, `fieldId`) REFERENCES `FieldEntity`(`organizationId`, `serverId`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`guidanceLineOrgId`, `guidanceLineServerId`) REFERENCES `GuidanceLineEntity`(`orgId`, `serverId`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                // At this point the copied fieldId values are still local field-ids; the UPDATE
                // below translates them.
                database.execSQL("INSERT INTO `_new_FieldGuidanceLineEntity` (`guidanceLineOrgId`,`guidanceLineServerId`,`fieldId`) SELECT `guidanceLineOrgId`,`guidanceLineServerId`,`fieldId` FROM `FieldGuidanceLineEntity`")

                database.execSQL("DROP TABLE `FieldGuidanceLineEntity`")
                database.execSQL("ALTER TABLE `_new_FieldGuidanceLineEntity` RENAME TO `FieldGuidanceLineEntity`")

                database.execSQL("CREATE INDEX IF NOT EXISTS `index_FieldGuidanceLineEntity_fieldId` ON `FieldGuidanceLineEntity` (`fieldId`)")

                // Removes links whose fieldId matches no local field-id before the translation. A
                // remaining link whose field has a NULL serverId would still make the UPDATE fail,
                // since fieldId is NOT NULL.
                database.execSQL("DELETE FROM FieldGuidanceLineEntity WHERE `fieldId` NOT IN (SELECT `field-id` FROM `FieldEntity`)")
                // point fieldId at the field's server id instead of its local id
                database.execSQL("""
                    UPDATE FieldGuidanceLineEntity
                    SET fieldId = (
                        SELECT FieldEntity.serverId FROM FieldEntity
                        WHERE FieldEntity.`field-id` = FieldGuidanceLineEntity.fieldId
                    )""".trimIndent())

                // Throws if a translated pair has no matching field, for example when a field is
                // stored under a different org than its guidance line.
                checkForeignKeyViolations(database,"FieldGuidanceLineEntity")
            }
        },
        object : Migration(109, 110) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Same translation as for guidance links: the field reference becomes (rxOrgId,
                // fieldId) against FieldEntity(organizationId, serverId). fieldId is nullable
                // here, and a NULL in any reference column exempts the row from that check.
                database.execSQL("CREATE TABLE IF NOT EXISTS `_new_PrescriptionEntity` (`rxServerId` TEXT NOT NULL, `rxOrgId` TEXT NOT NULL, `previewUrl` TEXT, `fieldId` TEXT, `fileId` TEXT, `minLatitude` REAL, `maxLatitude` REAL, `minLongitude` REAL, `maxLongitude` REAL, PRIMARY KEY(`rxOrgId`, `rxServerId`), FOREIGN KEY(`rxOrgId`, `fieldId`) REFERENCES `FieldEntity`(`organizationId`, `serverId`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`rxOrgId`, `fileId`) REFERENCES `FileEntity`(`orgId`, `serverId`) ON UPDATE NO ACTION ON DELETE CASCADE )")

                // Columns are named on both sides, so their order need not match the CREATE.
                database.execSQL("INSERT INTO `_new_PrescriptionEntity` (`maxLongitude`,`rxServerId`,`rxOrgId`,`previewUrl`,`minLatitude`,`minLongitude`,`maxLatitude`,`fieldId`,`fileId`) SELECT `maxLongitude`,`rxServerId`,`rxOrgId`,`previewUrl`,`minLatitude`,`minLongitude`,`maxLatitude`,`fieldId`,`fileId` FROM `PrescriptionEntity`")


                database.execSQL("DROP TABLE `PrescriptionEntity`")
                database.execSQL("ALTER TABLE `_new_PrescriptionEntity` RENAME TO `PrescriptionEntity`")

                // The index names now say rxOrgId; the old orgId-named indexes went with the
                // dropped table.
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_PrescriptionEntity_rxOrgId` ON `PrescriptionEntity` (`rxOrgId`)")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_PrescriptionEntity_rxOrgId_rxServerId` ON `PrescriptionEntity` (`rxOrgId`, `rxServerId`)")

                // Turns each local field-id into the field's serverId, so a prescription holding
                // 'L1' for a field whose serverId is 'S9' ends up holding 'S9'. There is no WHERE,
                // so a prescription whose fieldId matches no field-id, or whose field has no
                // serverId, ends with a NULL fieldId.
                database.execSQL("""
                    UPDATE PrescriptionEntity
                    SET fieldId = (
                        SELECT FieldEntity.serverId FROM FieldEntity
                        WHERE FieldEntity.`field-id` = PrescriptionEntity.fieldId
                    )""".trimIndent())
                // Throws if a translated prescription points at a field or file that does not
                // exist under its org.
                checkForeignKeyViolations(database,"PrescriptionEntity")
            }
        },
        object : Migration(110, 111) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Rebuilds FieldOperationEntity with the reference (orgId, fieldId) against
                // FieldEntity(organizationId, serverId), keeping every column and the 'NOT_ACTIVE'
                // default; the rows are copied.
                database.execSQL("CREATE TABLE IF NOT EXISTS `_new_FieldOperationEntity` (`id` TEXT NOT NULL, `orgId` TEXT NOT NULL, `fieldId` TEXT NOT NULL, `isActiveFieldOp` TEXT NOT NULL DEFAULT 'NOT_ACTIVE', `type` TEXT, `adaptMachineType` TEXT, `cropSeason` TEXT, `modifiedTime` INTEGER, `startDate` INTEGER, `endDate` INTEGER, `cropName` TEXT, `product` TEXT, `varieties` TEXT, `measurementTypes` TEXT, `fieldOperationMachines` TEXT, `fieldOperationObneRio` TEXT, `eventMeasurements` TEXT, `docMapType` TEXT, `uploadStatusId` TEXT, `fieldOperation-lastModified` INTEGER, `liveId` TEXT, `cottonModulesDownloaded` INTEGER NOT NULL, `unit` TEXT, `value` REAL, PRIMARY KEY(`id`), FOREIGN KEY(`orgId`, `fieldId`) REFERENCES `FieldEntity`(`organizationId`, `serverId`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                database.execSQL("INSERT INTO `_new_FieldOperationEntity` (`adaptMachineType`,`eventMeasurements`,`uploadStatusId`,`modifiedTime`,`fieldOperation-lastModified`,`product`,`endDate`,`cropSeason`,`cropName`,`fieldOperationMachines`,`type`,`liveId`,`orgId`,`unit`,`varieties`,`docMapType`,`isActiveFieldOp`,`measurementTypes`,`id`,`fieldOperationObneRio`,`value`,`startDate`,`cottonModulesDownloaded`,`fieldId`) SELECT `adaptMachineType`,`eventMeasurements`,`uploadStatusId`,`modifiedTime`,`fieldOperation-lastModified`,`product`,`endDate`,`cropSeason`,`cropName`,`fieldOperationMachines`,`type`,`liveId`,`orgId`,`unit`,`varieties`,`docMapType`,`isActiveFieldOp`,`measurementTypes`,`id`,`fieldOperationObneRio`,`value`,`startDate`,`cottonModulesDownloaded`,`fieldId` FROM `FieldOperationEntity`")

                database.execSQL("DROP TABLE `FieldOperationEntity`")
                database.execSQL("ALTER TABLE `_new_FieldOperationEntity` RENAME TO `FieldOperationEntity`")

                // All indexes from earlier steps are created again, since the drop removed them.
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_FieldOperationEntity_fieldId` ON `FieldOperationEntity` (`fieldId`)")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_FieldOperationEntity_orgId` ON `FieldOperationEntity` (`orgId`)")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_FieldOperationEntity_cropSeason_type` ON `FieldOperationEntity` (`cropSeason`, `type`)")

                database.execSQL("CREATE INDEX IF NOT EXISTS `index_FieldOperationEntity_orgId_type_endDate` ON `FieldOperationEntity` (`orgId`, `type`, `endDate`)")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_FieldOperationEntity_orgId_endDate` ON `FieldOperationEntity` (`orgId`, `endDate`)")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_FieldOperationEntity_cropSeason_cropName_value_type` ON `FieldOperationEntity` (`cropSeason`, `cropName`, `value`, `type`)")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_FieldOperationEntity_type_cropSeason_cropName` ON `FieldOperationEntity` (`type`, `cropSeason`, `cropName`)")

                database.execSQL("CREATE INDEX IF NOT EXISTS `index_FieldOperationEntity_orgId_cropSeason_cropName_type` ON `FieldOperationEntity` (`orgId`, `cropSeason`, `cropName`, `type`)")
                // Translates fieldId to the field's serverId, as in the previous two steps.
                // fieldId is NOT NULL here, so an operation whose field is missing or has a NULL
                // serverId makes this UPDATE throw.
                database.execSQL("""
                    UPDATE FieldOperationEntity
                    SET fieldId = (
                        SELECT FieldEntity.serverId FROM FieldEntity
                        WHERE FieldEntity.`field-id` = FieldOperationEntity.fieldId
                    )""".trimIndent())
                // Throws if an operation's org and translated field do not name an existing field.
                checkForeignKeyViolations(database,"FieldOperationEntity")
            }
        },
        object : Migration(111, 112) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Rebuild with the field reference moved to (boundary-orgId, boundary-fieldId)
                // against FieldEntity(organizationId, serverId); a NULL boundary-orgId exempts a
                // row from that check.
                database.execSQL("CREATE TABLE IF NOT EXISTS `_new_BoundaryEntity` (`boundary-id` TEXT NOT NULL, `boundary-serverId` TEXT, `boundary-orgId` TEXT, `boundary-fieldId` TEXT NOT NULL, `boundary-name` TEXT, `sourceType` TEXT, `createdTime` INTEGER NOT NULL, `boundary-modifiedTime` INTEGER, `boundary-isArchived` INTEGER NOT NULL, `isActive` INTEGER NOT NULL, `isIrrigated` INTEGER NOT NULL, `boundary-lastModified` INTEGER, `multipolygons` TEXT NOT NULL, `area-value` REAL, `area-unit` TEXT, `workable_area-value` REAL, `workable_area-unit` TEXT, `extent-top_left-lat` REAL, `extent-top_left-lon` REAL, `extent-bottom_right-lat` REAL, `extent-bottom_right-lon` REAL, PRIMARY KEY(`boundary-id`), FOREIGN KEY(`boundary-orgId`, `boundary-fieldId`) REFERENCES `FieldEntity`(`organizationId`, `serverId`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                database.execSQL("INSERT INTO `_new_BoundaryEntity` (`boundary-serverId`,`extent-bottom_right-lat`,`boundary-id`,`boundary-orgId`,`area-unit`,`area-value`,`workable_area-value`,`boundary-modifiedTime`,`extent-top_left-lon`,`isActive`,`boundary-fieldId`,`isIrrigated`,`boundary-name`,`workable_area-unit`,`extent-bottom_right-lon`,`sourceType`,`boundary-isArchived`,`multipolygons`,`createdTime`,`boundary-lastModified`,`extent-top_left-lat`) SELECT `boundary-serverId`,`extent-bottom_right-lat`,`boundary-id`,`boundary-orgId`,`area-unit`,`area-value`,`workable_area-value`,`boundary-modifiedTime`,`extent-top_left-lon`,`isActive`,`boundary-fieldId`,`isIrrigated`,`boundary-name`,`workable_area-unit`,`extent-bottom_right-lon`,`sourceType`,`boundary-isArchived`,`multipolygons`,`createdTime`,`boundary-lastModified`,`extent-top_left-lat` FROM `BoundaryEntity`")

                database.execSQL("DROP TABLE `BoundaryEntity`")
                database.execSQL("ALTER TABLE `_new_BoundaryEntity` RENAME TO `BoundaryEntity`")

                database.execSQL("CREATE INDEX IF NOT EXISTS `index_BoundaryEntity_boundary-fieldId` ON `BoundaryEntity` (`boundary-fieldId`)")

                // Unrelated to the boundary rebuild: adds an index for field-operation queries
                // filtered by org and field and ordered by endDate.
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_FieldOperationEntity_orgId_fieldId_endDate` ON `FieldOperationEntity` (`orgId`, `fieldId`, `endDate`)")

                // Same local-to-server translation. boundary-fieldId is NOT NULL, so a boundary
                // whose field is missing or lacks a serverId makes this UPDATE throw.
                database.execSQL("""
                    UPDATE BoundaryEntity
                    SET `boundary-fieldId` = (
                        SELECT FieldEntity.serverId FROM FieldEntity
                        WHERE FieldEntity.`field-id` = BoundaryEntity.`boundary-fieldId`
                    )""".trimIndent())

                // Throws on boundaries whose org and translated field name no existing field.
                checkForeignKeyViolations(database,"BoundaryEntity")
            }

        },
        object : Migration(121, 122) {
            // DROP INDEX IF EXISTS succeeds whether or not the index is present, so the step also
            // works on databases that never had it.
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("DROP INDEX IF EXISTS `index_FieldEntity_serverId_case_insensitive`")
                // One row per field server id. isSrcOperationSeeding is NOT NULL with no default,
                // so every insert must supply it.
                database.execSQL("CREATE TABLE IF NOT EXISTS `AutoPathEntity` (`fieldServerId` TEXT NOT NULL, `isSrcOperationSeeding` INTEGER NOT NULL, PRIMARY KEY(`fieldServerId`))")

            }

        },
    )
}
