package app.data.dao;

import android.database.Cursor;

import q.b_2;
import v4.f0_2;

import java.util.concurrent.Callable;

public final class CountQueryCallable implements Callable<Integer> {
    public final LorneTroDaoImpl dao;
    public final f0_2 statement;

    public CountQueryCallable(LorneTroDaoImpl lorneTroDaoImpl, f0_2 roomSQLiteQuery) {
        this.dao = lorneTroDaoImpl;
        this.statement = roomSQLiteQuery;
    }

    @Override
    public final Integer call() {
        Cursor equal = b_2.G(this.dao.database, this.statement, false);
        try {
            // Only the first column of the first row is read, and an empty result counts as 0,
            // never null.
            return equal.moveToFirst() ? Integer.valueOf(equal.getInt(0)) : Integer.valueOf(0);
        } finally {
            equal.close();
        }
    }

    /**
     * Released at finalization rather than after call(), so call() can be repeated.
     */
    @Override
    public final void finalize() {
        this.statement.release();
    }
}
