package app.db.room;

import app.db.sqlite.SqliteDatabase;

public abstract class RangeAction {
    public final int start;
    public final int end;

    public RangeAction(int start, int end) {
        this.start = start;
        this.end = end;
    }

    /**
     * Subclasses apply their change to the given database; the start and end range is fixed at
     * construction.
     */
    public abstract void apply(SqliteDatabase db);
}
