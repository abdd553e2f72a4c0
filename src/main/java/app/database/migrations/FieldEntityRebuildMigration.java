/*
 * Rebuilds FieldEntity through a temporary table, copying its eight columns in create, copy, drop,
 * rename order.
 */
package app.database.migrations;

import migration.MigrationHelper;
import app.db.room.RangeAction;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class FieldEntityRebuildMigration extends RangeAction {

    public FieldEntityRebuildMigration() {
        super(120, 121);
    }

    @Override
    public final void apply(SupportSQLiteDatabase db) {
        // The new table has a composite primary key on organizationId and serverId, the pair that
        // BoundaryEntity's foreign key references. SQLite requires a parent key to be a primary
        // key or unique. No indexes, foreign keys or Room foreign key check follow. An old NULL in
        // organizationId, serverId or isArchived would fail the copy.
        MigrationHelper.execute(db,
                "CREATE TABLE IF NOT EXISTS `_new_FieldEntity` (`organizationId` TEXT NOT NULL, `serverId` TEXT NOT NULL, `name` TEXT, `isArchived` INTEGER NOT NULL, `farmName` TEXT, `clientName` TEXT, `field-guidanceLineServerIds` TEXT, `field-lastModified` INTEGER, PRIMARY KEY(`organizationId`, `serverId`))",
                "INSERT INTO `_new_FieldEntity` (`organizationId`,`serverId`,`name`,`isArchived`,`farmName`,`clientName`,`field-guidanceLineServerIds`,`field-lastModified`) SELECT `organizationId`,`serverId`,`name`,`isArchived`,`farmName`,`clientName`,`field-guidanceLineServerIds`,`field-lastModified` FROM `FieldEntity`",
                "DROP TABLE `FieldEntity`",
                "ALTER TABLE `_new_FieldEntity` RENAME TO `FieldEntity`");
    }
}
