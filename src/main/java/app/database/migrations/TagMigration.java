/*
 * Variant 0, on the pair 113 and 114, creates the tag table and the machine-to-tag link table. Any
 * other variant adds a nullable vin column to ImplementEntity, using 130 and 131 when the variant
 * is 1.
 */
package app.database.migrations;

import app.db.room.RangeAction;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class TagMigration extends RangeAction {
    public final int variant;

    public TagMigration(int variant) {
        super(variant != 1 ? 113 : 130, variant != 1 ? 114 : 131);
        this.variant = variant;
    }

    @Override
    public void apply(SupportSQLiteDatabase db) {
        switch (this.variant) {
            case 0:
                db.execSQL("CREATE TABLE IF NOT EXISTS `TagEntity` (`tagId` TEXT NOT NULL, `tagOwner` TEXT NOT NULL, `tagType` TEXT NOT NULL, `tagName` TEXT NOT NULL, PRIMARY KEY(`tagId`))");
                // This version keeps orgId in each link row and uses ON DELETE NO ACTION for
                // tagId. MachineTagLinkMigration's variant 0, on the next pair 114 and 115,
                // rebuilds this table.
                db.execSQL("CREATE TABLE IF NOT EXISTS `MachineTagLinkEntity` (`machineId` TEXT NOT NULL, `tagId` TEXT NOT NULL, `orgId` TEXT NOT NULL, PRIMARY KEY(`machineId`, `tagId`), FOREIGN KEY(`machineId`) REFERENCES `MachineEntity`(`serverId`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`tagId`) REFERENCES `TagEntity`(`tagId`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
                return;
            default:
                db.execSQL("ALTER TABLE `ImplementEntity` ADD COLUMN `vin` TEXT DEFAULT NULL");
        }
    }
}
