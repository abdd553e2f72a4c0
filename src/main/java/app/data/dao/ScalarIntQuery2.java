package app.data.dao;

import android.database.Cursor;

import dbutil.DbUtil;
import v4.RoomSqlQuery;

import java.util.concurrent.Callable;

/**
 * Yields an int from the first column of the first row. If there are no rows, the result is 0, and
 * a NULL cell also reads as 0.
 */
public final class ScalarIntQuery2 implements Callable {
    public final ChemicalDaoImpl scalarSource;

    public final RoomSqlQuery statement;

    public ScalarIntQuery2(ChemicalDaoImpl chemicalDaoImpl, RoomSqlQuery roomSqlQuery) {
        scalarSource = chemicalDaoImpl;
        statement = roomSqlQuery;
    }

    @Override
    public final void finalize() {
        statement.release();
    }

    /**
     * The statement is kept open across calls, so repeated calls re-run the same query. It is
     * released only in finalize.
     */
    @Override
    public final Object call() {
        Cursor cursor = DbUtil.query(scalarSource.database, statement, false);
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
        }
    }
}
