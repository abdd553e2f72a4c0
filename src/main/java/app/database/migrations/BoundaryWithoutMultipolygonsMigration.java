/*
 * Rebuilds BoundaryEntity with the same keys, foreign key and indexes as the 117-to-118 rebuild in
 * this package, but without the multipolygons column. That column is absent from the new table and
 * from both copy lists, so its data is discarded when the old table is dropped. The four
 * statements go to MigrationHelper in create, copy, drop, rename order. The indexes are then
 * re-created and the foreign keys verified with Room. Last, the database is handed to the
 * NoOpMigration held in callback.
 */
package app.database.migrations;

import migration.MigrationHelper;
import app.db.room.RangeAction;
import app.db.steps.NoOpMigration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.room.util.DBUtil;

public final class BoundaryWithoutMultipolygonsMigration extends RangeAction {

    public BoundaryWithoutMultipolygonsMigration() {
        super(119, 120);
    }

    /**
     * Every column named in the copy must exist in the old table. A row with NULL in a column
     * declared NOT NULL here, such as createdTime, makes the copy fail. With multipolygons left
     * out of both lists, the remaining 18 columns line up one to one between the insert and select
     * lists.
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
        // The drop removed the old table's indexes, so both are created again on the renamed
        // table. This one is led by boundary-orgId, so it also serves queries that filter on the
        // org alone.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_BoundaryEntity_boundary-orgId_extent-top_left-lat_extent-bottom_right-lat` ON `BoundaryEntity` (`boundary-orgId`, `extent-top_left-lat`, `extent-bottom_right-lat`)");

        // Throws through Room if a copied row's organization and field pair matches no FieldEntity
        // row. It runs after the indexes and before the callback.
        DBUtil.foreignKeyCheck(db, "BoundaryEntity");

        // Runs last, so the callback sees BoundaryEntity in its final shape, with its indexes in
        // place and its keys checked.
        callback.onChanged(db);
    }

    /**
     * Final and set by the field initializer, so callback is never null when apply reaches it.
     */
    public final NoOpMigration callback = new NoOpMigration();
}
