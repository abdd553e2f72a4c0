package app.database.migrations;

import app.oblanex.transfer.TransferCallback;
import app.db.room.EventCallback;
import app.db.room.RangeAction;
import app.db.sqlite.SqliteCallback;
import app.db.sqlite.SqliteDatabase;

/**
 * Variant 1 is built with 95 and 96 and a TransferCallback. Any other variant gets 100 and 101 and
 * a SqliteCallback.
 */
public final class SummaryAnalysisMigration extends RangeAction {
    public final int variant;
    public final EventCallback next;

    public SummaryAnalysisMigration(int variant) {
        super(variant != 1 ? 100 : 95, variant != 1 ? 101 : 96);
        this.variant = variant;
        if (variant != 1) {
            next = new SqliteCallback();
        } else {
            next = new TransferCallback();
        }
    }

    @Override
    public void apply(SqliteDatabase db) {
        EventCallback next = this.next;
        switch (this.variant) {
            case 0:
                // SQLite only adds a NOT NULL column that has a non-null default, so existing rows
                // get 0.
                db.execSql("ALTER TABLE `SummaryAnalysisEntity` ADD COLUMN `hideRecord` INTEGER NOT NULL DEFAULT 0");
                db.execSql("ALTER TABLE `SummaryAnalysisEntity` ADD COLUMN `compositeProductName` TEXT DEFAULT NULL");
                next.onChanged(db);
                return;

            default:
                db.execSql("ALTER TABLE `SummaryAnalysisEntity` ADD COLUMN `averageWetMassUnit` TEXT DEFAULT NULL");
                next.onChanged(db);
        }
    }
}
