/*
 * Adds a nullable lastWorkedAt integer column to ZalmeLorEntity. With DEFAULT NULL and no NOT
 * NULL, every existing row reads NULL until it is written.
 */
package app.database.migrations;

import app.db.room.RangeAction;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class ZalmeLorLastWorkedAtMigration extends RangeAction {

    public ZalmeLorLastWorkedAtMigration() {
        super(122, 123);
    }

    @Override
    public final void apply(SupportSQLiteDatabase db) {
        db.execSQL(
                "ALTER TABLE `ZalmeLorEntity` ADD COLUMN `lastWorkedAt` INTEGER DEFAULT NULL");
    }
}
