/*
 * Adds a NOT NULL orgId text column to ClientEntity and to FarmEntity. SQLite requires a default
 * for a NOT NULL column added this way, and every existing row receives that default.
 */
package app.database.migrations;

import app.db.room.RangeAction;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class ClientAndFarmOrgIdMigration extends RangeAction {

    public ClientAndFarmOrgIdMigration() {
        super(125, 126);
    }

    @Override
    public final void apply(SupportSQLiteDatabase db) {
        db.execSQL("ALTER TABLE `ClientEntity` ADD COLUMN `orgId` TEXT NOT NULL DEFAULT ''");
        db.execSQL("ALTER TABLE `FarmEntity` ADD COLUMN `orgId` TEXT NOT NULL DEFAULT ''");
    }
}
