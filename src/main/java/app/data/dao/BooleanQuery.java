/*
 * Runs a Room query and turns the first column of its first row into a nullable Boolean. The bound
 * query is held for repeated calls and goes back to Room's pool only from finalize.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;

import java.util.concurrent.Callable;

public final class BooleanQuery implements Callable<Boolean> {
        public final RoomSQLiteQuery query;
        public final ZalleVioDao dao;

        public BooleanQuery(ZalleVioDao zalleVioDao, RoomSQLiteQuery roomSqlQuery) {
            this.dao = zalleVioDao;
            this.query = roomSqlQuery;
        }

        @Override
        public void finalize() {
            this.query.release();
        }

        @Override
        public Boolean call() throws Exception {
            Boolean bool;
            Cursor cursor = DBUtil.query(this.dao.__db, this.query, false);
            try {
                Integer num = null;
                if (cursor.moveToFirst()) {
                    if (!cursor.isNull(0)) {
                        num = Integer.valueOf(cursor.getInt(0));
                    }
                    // A stored 3 gives true and a stored 0 gives false. A missing row or an SQL
                    // NULL falls through and returns null.
                    if (num != null) {
                        bool = Boolean.valueOf(num.intValue() != 0);
                        return bool;
                    }
                }
                bool = null;
                return bool;
            } finally {
                // Closing in finally frees the cursor even when reading throws.
                cursor.close();
            }
        }
    }
