/*
 * Runs a Room query against BoundaryDaoImpl's database and returns the first column of the first
 * row as a Double, or 0.0 when the query yields no rows. The bound query is released only from
 * finalize, so call can run it repeatedly.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;

import java.util.concurrent.Callable;

public final class DoubleQuery implements Callable<Double> {
        public final RoomSQLiteQuery query;
        public final BoundaryDaoImpl dao;

        public DoubleQuery(BoundaryDaoImpl boundaryDao, RoomSQLiteQuery roomSqlQuery) {
            this.dao = boundaryDao;
            this.query = roomSqlQuery;
        }

        @Override
        public void finalize() {
            this.query.release();
        }

        @Override
        public Double call() throws Exception {
            Cursor cursor = DBUtil.query(this.dao.database, this.query, false);
            try {
                if (cursor.moveToFirst()) {
                    Double total = Double.valueOf(cursor.getDouble(0));
                    return total;
                }
                return 0.0d;
            } finally {
                // The cursor is closed on every path, including the early return.
                cursor.close();
            }
        }
    }
