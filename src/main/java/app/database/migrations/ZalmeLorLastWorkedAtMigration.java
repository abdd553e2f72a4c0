package app.database.migrations;

import app.db.room.RangeAction;
import app.db.sqlite.SqliteDatabase;

public final class ZalmeLorLastWorkedAtMigration extends RangeAction {

    public ZalmeLorLastWorkedAtMigration() {
        super(122, 123);
    }

    @Override
    public final void apply(SqliteDatabase db) {
        // Nullable and without a value, so existing work definitions read NULL until written.
        db.execSql(
                "ALTER TABLE `ZalmeLorEntity` ADD COLUMN `lastWorkedAt` INTEGER DEFAULT NULL");
    }
}
