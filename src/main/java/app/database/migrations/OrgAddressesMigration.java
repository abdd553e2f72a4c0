package app.database.migrations;

import app.db.room.RangeAction;
import app.db.sqlite.SqliteDatabase;

public final class OrgAddressesMigration extends RangeAction {

    public OrgAddressesMigration() {
        super(129, 130);
    }

    @Override
    public final void apply(SqliteDatabase db) {
        // The NOT NULL constraint needs a default, so existing organizations get '[]' for
        // addresses.
        db.execSql("ALTER TABLE `OrgEntity` ADD COLUMN `addresses` TEXT NOT NULL DEFAULT '[]'");
    }
}
