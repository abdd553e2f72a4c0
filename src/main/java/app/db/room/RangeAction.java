/*
 * Room migration between two schema versions that keeps both versions as public fields and passes
 * Room's migrate call on to the subclass's apply method.
 */
package app.db.room;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public abstract class RangeAction extends Migration {
    public final int start;
    public final int end;

    public RangeAction(int start, int end) {
        super(start, end);
        this.start = start;
        this.end = end;
    }

    public abstract void apply(SupportSQLiteDatabase db);

    @Override
    public void migrate(SupportSQLiteDatabase db) {
        apply(db);
    }
}
