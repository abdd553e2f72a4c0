/*
 * Runs a prepared Room query on the chemical DAO's database and returns the first column of the
 * first row as an Integer, or 0 when the result has no rows. The statement stays usable for
 * repeated calls and is released on finalization.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;

import java.util.concurrent.Callable;

public final class ScalarIntQuery2 implements Callable {
    public final ChemicalDaoImpl scalarSource;

    public final RoomSQLiteQuery statement;

    public ScalarIntQuery2(ChemicalDaoImpl chemicalDaoImpl, RoomSQLiteQuery roomSqlQuery) {
        scalarSource = chemicalDaoImpl;
        statement = roomSqlQuery;
    }

    @Override
    public final void finalize() {
        statement.release();
    }

    @Override
    public final Object call() {
        Cursor cursor = DBUtil.query(scalarSource.__db, statement, false);
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
        }
    }
}
