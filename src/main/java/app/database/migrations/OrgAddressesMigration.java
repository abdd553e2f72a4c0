/*
 * Adds an addresses text column to OrgEntity. NOT NULL forces a default, so every existing row
 * receives the text '[]'.
 */
package app.database.migrations;

import app.db.room.RangeAction;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class OrgAddressesMigration extends RangeAction {

    public OrgAddressesMigration() {
        super(129, 130);
    }

    @Override
    public final void apply(SupportSQLiteDatabase db) {
        db.execSQL("ALTER TABLE `OrgEntity` ADD COLUMN `addresses` TEXT NOT NULL DEFAULT '[]'");
    }
}
