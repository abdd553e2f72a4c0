/*
 * Runs a single-value Room query against the ChemicalDaoImpl's database and returns the first
 * column of the first row as an Integer, closing the cursor afterwards.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;

import java.util.concurrent.Callable;

public final class CountQuery4 implements Callable<Integer> {
    public final ChemicalDaoImpl dao;
    public final RoomSQLiteQuery statement;

    public CountQuery4(ChemicalDaoImpl chemicalDaoImpl, RoomSQLiteQuery roomSqlQuery) {
        this.dao = chemicalDaoImpl;
        this.statement = roomSqlQuery;
    }

    @Override
    public void finalize() {
        this.statement.release();
    }

    @Override
    public Integer call() {
        Integer num;
        Cursor cursor = DBUtil.query(this.dao.__db, this.statement, false);
        try {
            // An empty result yields 0 rather than null, so callers always get a number.
            if (cursor.moveToFirst()) {
                num = Integer.valueOf(cursor.getInt(0));
            } else {
                num = 0;
            }
            return num;
        } finally {
            cursor.close();
        }
    }
}
