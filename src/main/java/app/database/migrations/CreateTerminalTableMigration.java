/*
 * Creates TerminalEntity, holding one row per terminal per organization. It is tied to OrgEntity,
 * so deleting an organization cascades to its terminals.
 */
package app.database.migrations;

import app.db.room.RangeAction;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class CreateTerminalTableMigration extends RangeAction {

    public CreateTerminalTableMigration() {
        super(126, 127);
    }

    @Override
    public final void apply(SupportSQLiteDatabase db) {
        // The key is the orgId and id pair, so one id may appear under two organizations; for
        // example, ('A','t1') and ('B','t1') are distinct rows. The table is new and holds no
        // rows, so its NOT NULL columns need no defaults. Only comarOrderNumber and
        // associatedMachineId accept NULL. If a table of this name already exists, IF NOT EXISTS
        // turns the statement into a no-op and keeps that table's columns. No indexes are created
        // here.
        db.execSQL("CREATE TABLE IF NOT EXISTS `TerminalEntity` (" +
                        "`orgId` TEXT NOT NULL, " +
                        "`id` TEXT NOT NULL, " +
                        "`deviceMake` TEXT NOT NULL, " +
                        "`deviceType` TEXT NOT NULL, " +
                        "`deviceModel` TEXT NOT NULL, " +
                        "`serialNumber` TEXT NOT NULL, " +
                        "`type` TEXT NOT NULL, " +
                        "`hardwareType` TEXT NOT NULL, "
                        +
                        "`hardwareStatus` TEXT NOT NULL, " +
                        "`firmwareVersion` TEXT NOT NULL, " +
                        "`comarOrderNumber` TEXT, " +
                        "`activeTransferDate` INTEGER NOT NULL, "
                        +
                        "`registrationDate` INTEGER NOT NULL, " +
                        "`registrationStatus` TEXT NOT NULL, "
                        +
                        "`productPackages` TEXT NOT NULL, " +
                        "`subscriptions` TEXT NOT NULL, " +
                        "`associatedMachineId` TEXT, " +
                        "`communicationModules` TEXT NOT NULL, " +
                        "`managed` INTEGER NOT NULL, "
                        +
                        "`subscriptionModel` TEXT NOT NULL, " +
                        "`decommissioned` INTEGER NOT NULL, "
                        +
                        "`stolen` INTEGER NOT NULL, " +
                        "`capabilities` TEXT NOT NULL, " +
                        "PRIMARY KEY(`orgId`, `id`), " +
                        "FOREIGN KEY(`orgId`) REFERENCES `OrgEntity`(`id`) " +
                        "ON UPDATE NO ACTION ON DELETE CASCADE )"
        );
    }
}
