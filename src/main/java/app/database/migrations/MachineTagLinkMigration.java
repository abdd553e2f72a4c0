package app.database.migrations;

import app.compose.helpers.GeoUtils;
import app.db.room.EventCallback;
import app.db.room.RangeAction;
import app.db.sqlite.SqliteDatabase;
import coroutines.CoroutineLauncher;
import dbutil.DbUtil;
import migrationutil.MigrationHelper;

/**
 * Variant 1 pairs 131 and 132 with GeoUtils. Any other variant pairs 114 and 115 with
 * CoroutineLauncher.
 */
public final class MachineTagLinkMigration extends RangeAction {
    public final int variant;
    public final EventCallback next;

    public MachineTagLinkMigration(int variant) {
        super(variant != 1 ? 114 : 131, variant != 1 ? 115 : 132);
        this.variant = variant;
        if (variant != 1) {
            next = new CoroutineLauncher();
        } else {
            next = new GeoUtils();
        }
    }

    @Override
    public void apply(SqliteDatabase db) {
        EventCallback next = this.next;
        switch (this.variant) {
            case 0:
                // The rebuild drops the orgId column and makes tag deletion cascade to links. Only
                // machineId and tagId are copied.
                MigrationHelper.execAll(db, "CREATE TABLE IF NOT EXISTS `_new_MachineTagLinkEntity` (`machineId` TEXT NOT NULL, `tagId` TEXT NOT NULL, PRIMARY KEY(`machineId`, `tagId`), FOREIGN KEY(`machineId`) REFERENCES `MachineEntity`(`serverId`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`tagId`) REFERENCES `TagEntity`(`tagId`) ON UPDATE NO ACTION ON DELETE CASCADE )",
                        "INSERT INTO `_new_MachineTagLinkEntity` (`machineId`,`tagId`) SELECT `machineId`,`tagId` FROM `MachineTagLinkEntity`",
                        "DROP TABLE `MachineTagLinkEntity`",
                        "ALTER TABLE `_new_MachineTagLinkEntity` RENAME TO `MachineTagLinkEntity`");
                DbUtil.validateTable(db, "MachineTagLinkEntity");
                next.onChanged(db);
                return;
            default:
                db.execSql("DROP TABLE `FieldGuidanceLineEntity`");
                // The NOT NULL column needs a non-null default for existing rows, hence DEFAULT
                // ''.
                db.execSql("ALTER TABLE `GuidanceLineEntity` ADD COLUMN `fieldId` TEXT NOT NULL DEFAULT ''");
                next.onChanged(db);
        }
    }
}
