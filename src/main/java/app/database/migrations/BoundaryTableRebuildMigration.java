/*
 * Rebuilds BoundaryEntity in SQLite's create, copy, drop, rename sequence, handing the four
 * statements to MigrationHelper in that order. It then re-creates two indexes and checks the
 * table's foreign keys with Room. The new table keys each boundary by organization and server id.
 * It ties each boundary to a FieldEntity row by organization and field id, so boundaries are
 * deleted along with their field. The NoOpMigration in converter is touched only by a getClass
 * call at the end of apply.
 */
package app.database.migrations;

import app.db.steps.NoOpMigration;
import migration.MigrationHelper;
import app.db.room.RangeAction;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.room.util.DBUtil;

public final class BoundaryTableRebuildMigration extends RangeAction {

    public BoundaryTableRebuildMigration() {
        // A fixed range of 117 to 118, with no variant, unlike the variant-driven migrations in
        // this package.
        super(117, 118);
    }

    /**
     * apply depends on the argument order: the new table must exist before the copy, and the old
     * table must be gone before the rename can take its name. Column names with hyphens stay
     * backtick-quoted in every statement, since an unquoted boundary-orgId would parse as boundary
     * minus orgId. Any old row holding NULL in a column declared NOT NULL here, such as
     * multipolygons or createdTime, makes the INSERT fail. An explicitly inserted NULL does not
     * fall back to a default.
     */
    @Override
    public final void apply(SupportSQLiteDatabase db) {
        // SQLite allows to table rebuild
        // 1. Create new replacement table
        // 2. Copy all data to the new table
        // 3. Drop old table
        // 4. Rename new table to old table name

        MigrationHelper.execute(db,
                "CREATE TABLE IF NOT EXISTS `_new_BoundaryEntity` ("
                        + "`boundary-serverId` TEXT NOT NULL, "
                        + "`boundary-orgId` TEXT NOT NULL, "
                        + "`boundary-fieldId` TEXT NOT NULL, "
                        + "`boundary-name` TEXT, "
                        + "`sourceType` TEXT, "
                        + "`createdTime` INTEGER NOT NULL, "
                        + "`boundary-modifiedTime` INTEGER, "
                        + "`boundary-isArchived` INTEGER NOT NULL, "
                        + "`isActive` INTEGER NOT NULL, "
                        + "`isIrrigated` INTEGER NOT NULL, "
                        + "`multipolygons` TEXT NOT NULL, "
                        + "`area-value` REAL, "
                        + "`area-unit` TEXT, "
                        + "`workable_area-value` REAL, "
                        + "`workable_area-unit` TEXT, "
                        + "`extent-top_left-lat` REAL, "
                        + "`extent-top_left-lon` REAL, "
                        + "`extent-bottom_right-lat` REAL, "
                        + "`extent-bottom_right-lon` REAL, "
                        + "PRIMARY KEY(`boundary-orgId`, `boundary-serverId`), "
                        + "FOREIGN KEY(`boundary-orgId`, `boundary-fieldId`) REFERENCES `FieldEntity`(`organizationId`, `serverId`) ON UPDATE NO ACTION ON DELETE CASCADE "
                        + ")",
                "INSERT INTO `_new_BoundaryEntity` ("
                        + "`boundary-serverId`,"
                        + "`boundary-orgId`,"
                        + "`boundary-fieldId`,"
                        + "`boundary-name`,"
                        + "`sourceType`,"
                        + "`createdTime`,"
                        + "`boundary-modifiedTime`,"
                        + "`boundary-isArchived`,"
                        + "`isActive`,"
                        + "`isIrrigated`,"
                        + "`multipolygons`,"
                        + "`area-value`,"
                        + "`area-unit`,"
                        + "`workable_area-value`,"
                        + "`workable_area-unit`,"
                        + "`extent-top_left-lat`,"
                        + "`extent-top_left-lon`,"
                        + "`extent-bottom_right-lat`,"
                        + "`extent-bottom_right-lon`) SELECT "
                        + "`boundary-serverId`,"
                        + "`boundary-orgId`,"
                        + "`boundary-fieldId`,"
                        + "`boundary-name`,"
                        + "`sourceType`,"
                        + "`createdTime`,"
                        + "`boundary-modifiedTime`,"
                        + "`boundary-isArchived`,"
                        + "`isActive`,"
                        + "`isIrrigated`,"
                        + "`multipolygons`,"
                        + "`area-value`,"
                        + "`area-unit`,"
                        + "`workable_area-value`,"
                        + "`workable_area-unit`,"
                        + "`extent-top_left-lat`,"
                        + "`extent-top_left-lon`,"
                        + "`extent-bottom_right-lat`,"
                        + "`extent-bottom_right-lon` "
                        + "FROM `BoundaryEntity`",
                "DROP TABLE `BoundaryEntity`",
                "ALTER TABLE `_new_BoundaryEntity` RENAME TO `BoundaryEntity`");

        // After rename, we need to add indices
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_BoundaryEntity_boundary-fieldId` ON `BoundaryEntity` (`boundary-fieldId`)");
        // The drop took the old indexes with it, so both are re-created. This composite one is led
        // by boundary-orgId, so it can serve lookups on the org alone, on the org plus top-left
        // latitude, or on all three columns.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_BoundaryEntity_boundary-orgId_extent-top_left-lat_extent-bottom_right-lat` ON `BoundaryEntity` (`boundary-orgId`, `extent-top_left-lat`, `extent-bottom_right-lat`)");

        // Room's foreign key check throws if any copied row names an organization and field pair
        // with no matching FieldEntity row, so such data stops the migration.
        DBUtil.foreignKeyCheck(db, "BoundaryEntity");

        converter.getClass(); // Only a null check on the spec
    }

    /**
     * Built by the field initializer when the migration is constructed; the only use in this class
     * is the getClass call in apply.
     */
    public final NoOpMigration converter = new NoOpMigration();
}
