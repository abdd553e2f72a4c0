/*
 * Adds nullable or defaulted columns to SummaryAnalysisEntity, with variant 1 on the pair 95 and
 * 96 and every other value on 100 and 101. Both branches then call next.
 */
package app.database.migrations;

import app.db.room.EventCallback;
import app.db.room.RangeAction;
import app.db.steps.NoOpMigration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Variant 1 is built with 95 and 96, any other variant with 100 and 101, each with a NoOpMigration.
 */
public final class SummaryAnalysisMigration extends RangeAction {
    public final int variant;
    public final EventCallback next;

    public SummaryAnalysisMigration(int variant) {
        super(variant != 1 ? 100 : 95, variant != 1 ? 101 : 96);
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
                // NOT NULL with DEFAULT 0, so existing rows read as hideRecord 0 without any
                // backfill.
                db.execSQL("ALTER TABLE `SummaryAnalysisEntity` ADD COLUMN `hideRecord` INTEGER NOT NULL DEFAULT 0");
                db.execSQL("ALTER TABLE `SummaryAnalysisEntity` ADD COLUMN `compositeProductName` TEXT DEFAULT NULL");
                next.onChanged(db);
                return;

            // Reached by variant 1 and by any other value besides 0.
            default:
                db.execSQL("ALTER TABLE `SummaryAnalysisEntity` ADD COLUMN `averageWetMassUnit` TEXT DEFAULT NULL");
                next.onChanged(db);
        }
    }
}
