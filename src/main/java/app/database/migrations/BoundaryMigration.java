/*
 * Rebuilds one table per variant with SQLite's create, copy, drop and rename sequence. Variant 0
 * recreates BoundaryEntity and its two indexes. Any other variant recreates GuidanceLineEntity.
 * The constructor picks the pair handed to RangeAction from the variant, and apply branches on the
 * same stored field, so the two must stay in step. Each branch ends with a foreign-key check on
 * the rebuilt table.
 */
package app.database.migrations;

import app.db.room.RangeAction;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.room.util.DBUtil;
import migration.MigrationHelper;

public final class BoundaryMigration extends RangeAction {
    /**
     * Read by apply to choose the branch. Variant 1 gets the pair 132 and 133, and every other
     * value gets 115 and 116.
     */
    public final int variant;

    public BoundaryMigration(int variant) {
        // For variant 1 both conditions are false, giving super(132, 133). For 0 or any other
        // value they give super(115, 116).
        super(variant != 1 ? 115 : 132, variant != 1 ? 116 : 133);
        this.variant = variant;
    }

    @Override
    public void apply(SupportSQLiteDatabase db) {
        switch (this.variant) {
            case 0:
                // The new table declares a foreign key from (boundary-orgId, boundary-fieldId) to
                // FieldEntity with cascading delete. The INSERT names the same twenty-one columns
                // on both sides, so a column added to one list must be added to the other.
                MigrationHelper.execute(db, "CREATE TABLE IF NOT EXISTS `_new_BoundaryEntity` (`boundary-id` TEXT NOT NULL, `boundary-serverId` TEXT, `boundary-orgId` TEXT, `boundary-fieldId` TEXT NOT NULL, `boundary-name` TEXT, `sourceType` TEXT, `createdTime` INTEGER NOT NULL, `boundary-modifiedTime` INTEGER, `boundary-isArchived` INTEGER NOT NULL, `isActive` INTEGER NOT NULL, `isIrrigated` INTEGER NOT NULL, `boundary-lastModified` INTEGER, `multipolygons` TEXT NOT NULL, `area-value` REAL, `area-unit` TEXT, `workable_area-value` REAL, `workable_area-unit` TEXT, `extent-top_left-lat` REAL, `extent-top_left-lon` REAL, `extent-bottom_right-lat` REAL, `extent-bottom_right-lon` REAL, PRIMARY KEY(`boundary-id`), FOREIGN KEY(`boundary-orgId`, `boundary-fieldId`) REFERENCES `FieldEntity`(`organizationId`, `serverId`) ON UPDATE NO ACTION ON DELETE CASCADE )",
                        "INSERT INTO `_new_BoundaryEntity` (`boundary-id`,`boundary-serverId`,`boundary-orgId`,`boundary-fieldId`,`boundary-name`,`sourceType`,`createdTime`,`boundary-modifiedTime`,`boundary-isArchived`,`isActive`,`isIrrigated`,`boundary-lastModified`,`multipolygons`,`area-value`,`area-unit`,`workable_area-value`,`workable_area-unit`,`extent-top_left-lat`,`extent-top_left-lon`,`extent-bottom_right-lat`,`extent-bottom_right-lon`) SELECT `boundary-id`,`boundary-serverId`,`boundary-orgId`,`boundary-fieldId`,`boundary-name`,`sourceType`,`createdTime`,`boundary-modifiedTime`,`boundary-isArchived`,`isActive`,`isIrrigated`,`boundary-lastModified`,`multipolygons`,`area-value`,`area-unit`,`workable_area-value`,`workable_area-unit`,`extent-top_left-lat`,`extent-top_left-lon`,`extent-bottom_right-lat`,`extent-bottom_right-lon` FROM `BoundaryEntity`",
                        "DROP TABLE `BoundaryEntity`", "ALTER TABLE `_new_BoundaryEntity` RENAME TO `BoundaryEntity`");
                // SQLite drops a table's indexes along with the table, so both indexes are created
                // again here, after the rename, against the final name.
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_BoundaryEntity_boundary-fieldId` ON `BoundaryEntity` (`boundary-fieldId`)");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_BoundaryEntity_boundary-orgId_extent-top_left-lat_extent-bottom_right-lat` ON `BoundaryEntity` (`boundary-orgId`, `extent-top_left-lat`, `extent-bottom_right-lat`)");
                // Room's check looks for BoundaryEntity rows whose foreign key has no match in
                // FieldEntity and fails the migration if it finds any, instead of leaving them in
                // place.
                DBUtil.foreignKeyCheck(db, "BoundaryEntity");
                return;

            // Taken by every variant other than 0, including variant 1.
            default:
                // The rebuilt GuidanceLineEntity keys on (orgId, serverId) and gives fieldId an
                // empty-string default. The copy carries fieldId across from the old table.
                MigrationHelper.execute(db, "CREATE TABLE IF NOT EXISTS `_new_GuidanceLineEntity` (`serverId` TEXT NOT NULL, `orgId` TEXT NOT NULL, `fieldId` TEXT NOT NULL DEFAULT '', `type` TEXT NOT NULL, `name` TEXT NOT NULL, `modifiedTime` INTEGER NOT NULL, `archived` INTEGER NOT NULL, `sourceNode` TEXT NOT NULL, `aPoint` TEXT, `bPoint` TEXT, `centerPoint` TEXT, `radius` REAL, `shapes` TEXT, PRIMARY KEY(`orgId`, `serverId`), FOREIGN KEY(`orgId`, `fieldId`) REFERENCES `FieldEntity`(`organizationId`, `serverId`) ON UPDATE NO ACTION ON DELETE CASCADE )",
                        "INSERT INTO `_new_GuidanceLineEntity` (`serverId`,`orgId`,`fieldId`,`type`,`name`,`modifiedTime`,`archived`,`sourceNode`,`aPoint`,`bPoint`,`centerPoint`,`radius`,`shapes`) SELECT `serverId`,`orgId`,`fieldId`,`type`,`name`,`modifiedTime`,`archived`,`sourceNode`,`aPoint`,`bPoint`,`centerPoint`,`radius`,`shapes` FROM `GuidanceLineEntity`",
                        "DROP TABLE `GuidanceLineEntity`",
                        "ALTER TABLE `_new_GuidanceLineEntity` RENAME TO `GuidanceLineEntity`");
                // Runs after the rename, so the check targets the final table name.
                DBUtil.foreignKeyCheck(db, "GuidanceLineEntity");
                return;
        }
    }
}
