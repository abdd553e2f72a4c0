/*
 * Wraps ClearHistoricalDownloadsMigration as the step for the fixed pair 107 and 108, passing the
 * database straight to its onChanged.
 */
package app.database.migrations;

import app.db.room.RangeAction;
import androidx.sqlite.db.SupportSQLiteDatabase;
import app.db.steps.ClearHistoricalDownloadsMigration;

public final class DelegatingMigration extends RangeAction {
    public final ClearHistoricalDownloadsMigration delegate = new ClearHistoricalDownloadsMigration();

    public DelegatingMigration() {
        super(107, 108);
    }

    @Override
    public void apply(SupportSQLiteDatabase db) {
        delegate.onChanged(db);
    }
}
