/*
 * Rebuilds GroupedNotificationsEntity through the usual create, copy, drop, rename sequence, so
 * that the old eventType column's values land in a column named type. The three indexes are then
 * re-created on the renamed table, and Room checks the table's foreign key to OrgEntity. The
 * NoOpMigration in notificationStep is touched only by a getClass call at the end.
 */
package app.database.migrations;

import migration.MigrationHelper;
import app.db.room.RangeAction;
import androidx.sqlite.db.SupportSQLiteDatabase;
import app.db.steps.NoOpMigration;
import androidx.room.util.DBUtil;

public final class GroupedNotificationsRebuildMigration extends RangeAction {

    public GroupedNotificationsRebuildMigration() {
        super(93, 94);
    }

    @Override
    public final void apply(SupportSQLiteDatabase db) {
        // The select list lines up position by position with the insert list, so its tenth entry,
        // eventType, fills type; every other column keeps its name. The new foreign key is
        // DEFERRABLE INITIALLY DEFERRED, so inside a transaction an orgId with no matching
        // OrgEntity row is reported only at commit. A NULL in any old column now declared NOT
        // NULL, such as eventType, fails the copy.
        MigrationHelper.execute(db,
                        "CREATE TABLE IF NOT EXISTS `_new_GroupedNotificationsEntity` " +
                                "(`id` TEXT NOT NULL, " +
                                "`orgId` TEXT NOT NULL, " +
                                "`geometries` TEXT NOT NULL, " +
                                "`title` TEXT, " +
                                "`text` TEXT, " +
                                "`author` TEXT, " +
                                "`severity` TEXT, " +
                                "`sortDate` INTEGER, " +
                                "`sourceEvent` TEXT, " +
                                "`type` TEXT NOT NULL, " +
                                "`minimizedNotifications` TEXT, " +
                                "`occurrences` TEXT NOT NULL, " +
                                "`engineHours` TEXT NOT NULL, " +
                                "`durationSeconds` TEXT NOT NULL, " +
                                "`machineName` TEXT NOT NULL, " +
                                "`machineId` TEXT NOT NULL, " +
                                "PRIMARY KEY(`id`), " +
                                "FOREIGN KEY(`orgId`) REFERENCES `OrgEntity`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)",
                "INSERT INTO `_new_GroupedNotificationsEntity` (" +
                        "`id`," +
                        "`orgId`," +
                        "`geometries`," +
                        "`title`," +
                        "`text`," +
                        "`author`," +
                        "`severity`," +
                        "`sortDate`," +
                        "`sourceEvent`," +
                        "`type`," +
                        "`minimizedNotifications`," +
                        "`occurrences`," +
                        "`engineHours`," +
                        "`durationSeconds`," +
                        "`machineName`," +
                        "`machineId`) " +
                        "SELECT `id`," +
                        "`orgId`," +
                        "`geometries`," +
                        "`title`," +
                        "`text`," +
                        "`author`," +
                        "`severity`," +
                        "`sortDate`," +
                        "`sourceEvent`," +
                        "`eventType`," +
                        "`minimizedNotifications`," +
                        "`occurrences`," +
                        "`engineHours`," +
                        "`durationSeconds`," +
                        "`machineName`," +
                        "`machineId` " +
                        "FROM `GroupedNotificationsEntity`",
                "DROP TABLE `GroupedNotificationsEntity`",
                "ALTER TABLE `_new_GroupedNotificationsEntity` RENAME TO `GroupedNotificationsEntity`");

        // The drop removed the old table's indexes, so each is re-created; this one serves
        // ordering or filtering by sortDate alone.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_GroupedNotificationsEntity_sortDate` " +
                "ON `GroupedNotificationsEntity` (`sortDate`)");
        // Led by orgId, this index serves filters on orgId combined with sortDate ordering.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_GroupedNotificationsEntity_orgId_sortDate` " +
                "ON `GroupedNotificationsEntity` (`orgId`, `sortDate`)");
        // A single-column index on orgId, the column used by the foreign key to OrgEntity.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_GroupedNotificationsEntity_orgId` " +
                "ON `GroupedNotificationsEntity` (`orgId`)");

        // Room's check throws if any copied row's orgId matches no OrgEntity id, which stops the
        // migration.
        DBUtil.foreignKeyCheck(db, "GroupedNotificationsEntity");

        notificationStep.getClass(); // Only a null check on the spec
    }

    /**
     * Set by the field initializer before apply can run; apply touches it only through getClass.
     */
    public final NoOpMigration notificationStep = new NoOpMigration();
}
