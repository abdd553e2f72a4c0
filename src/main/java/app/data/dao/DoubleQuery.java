package app.data.dao;

import android.database.Cursor;

import q.b_2;
import v4.f0_2;

import java.util.concurrent.Callable;

/**
 * Reads the first column of the first row as a Double.
 */
public final class DoubleQuery implements Callable<Double> {
        public final f0_2 query;
        public final BoundaryDaoImpl dao;

        public DoubleQuery(BoundaryDaoImpl boundaryDao, f0_2 roomSqlQuery) {
            this.dao = boundaryDao;
            this.query = roomSqlQuery;
        }

        @Override
        public void finalize() {
            this.query.release();
        }

        @Override
        public Double call() throws Exception {
            Cursor cursor = b_2.G(this.dao.database, this.query, false);
            try {
                // With no row, the result is 0.0 rather than null, so callers never see null here.
                if (cursor.moveToFirst()) {
                    Double total = Double.valueOf(cursor.getDouble(0));
                    return total;
                }
                return 0.0d;
            } finally {
                cursor.close();
            }
        }
    }
