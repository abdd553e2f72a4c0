/*
 * Variant 0 rebuilds MachineTagLinkEntity so that only machineId and tagId remain, both as
 * cascading foreign keys. Any other variant drops FieldGuidanceLineEntity and adds a fieldId
 * column to GuidanceLineEntity. Either branch ends by calling next.
 */
package app.database.migrations;

import app.db.room.EventCallback;
import app.db.room.RangeAction;
import androidx.sqlite.db.SupportSQLiteDatabase;
import app.db.steps.NoOpMigration;
import androidx.room.util.DBUtil;
import migration.MigrationHelper;

/**
 * Variant 1 pairs 131 and 132, any other variant 114 and 115, each with a NoOpMigration.
 */
public final class MachineTagLinkMigration extends RangeAction {
    public final int variant;
    /**
     * Both constructor branches assign a new NoOpMigration, which apply calls at the end.
     */
    public final EventCallback next;

    public MachineTagLinkMigration(int variant) {
        super(variant != 1 ? 114 : 131, variant != 1 ? 115 : 132);
        this.variant = variant;
        if (variant != 1) {
            next = new NoOpMigration();
        } else {
            next = new NoOpMigration();
        }
    }

    @Override
    public void apply(SupportSQLiteDatabase db) {
        EventCallback next = this.next;
        switch (this.variant) {
            case 0:
                // The copy selects only machineId and tagId, so the orgId column that
                // TagMigration's variant 0 creates is not carried into the rebuilt table.
                MigrationHelper.execute(db, "CREATE TABLE IF NOT EXISTS `_new_MachineTagLinkEntity` (`machineId` TEXT NOT NULL, `tagId` TEXT NOT NULL, PRIMARY KEY(`machineId`, `tagId`), FOREIGN KEY(`machineId`) REFERENCES `MachineEntity`(`serverId`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`tagId`) REFERENCES `TagEntity`(`tagId`) ON UPDATE NO ACTION ON DELETE CASCADE )",
                        "INSERT INTO `_new_MachineTagLinkEntity` (`machineId`,`tagId`) SELECT `machineId`,`tagId` FROM `MachineTagLinkEntity`",
                        "DROP TABLE `MachineTagLinkEntity`",
                        "ALTER TABLE `_new_MachineTagLinkEntity` RENAME TO `MachineTagLinkEntity`");
                DBUtil.foreignKeyCheck(db, "MachineTagLinkEntity");
                next.onChanged(db);
                return;
            default:
                db.execSQL("DROP TABLE `FieldGuidanceLineEntity`");
                // SQLite needs a non-null default to add a NOT NULL column, hence the empty string
                // for existing rows.
                db.execSQL("ALTER TABLE `GuidanceLineEntity` ADD COLUMN `fieldId` TEXT NOT NULL DEFAULT ''");
                next.onChanged(db);
        }
    }
}
