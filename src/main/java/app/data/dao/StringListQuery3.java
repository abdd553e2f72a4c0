/*
 * Runs a Room query on GuidanceLineDaoImpl's database and collects the first column of every row
 * as a list of strings. The bound query stays held across calls and is released from finalize.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class StringListQuery3 implements Callable<List<String>> {
        public final RoomSQLiteQuery query;
        public final GuidanceLineDaoImpl dao;

        public StringListQuery3(GuidanceLineDaoImpl guidanceLineDaoImpl, RoomSQLiteQuery roomSqlQuery) {
            this.dao = guidanceLineDaoImpl;
            this.query = roomSqlQuery;
        }

        @Override
        public void finalize() {
            this.query.release();
        }

        @Override
        public List<String> call() throws Exception {
            String string;
            Cursor cursor = DBUtil.query(this.dao.db, this.query, false);
            try {
                // The list is presized to the row count, and an empty result gives an empty list.
                // A NULL column adds a null entry, so list positions match rows.
                ArrayList arrayList = new ArrayList(cursor.getCount());
                while (cursor.moveToNext()) {
                    if (cursor.isNull(0)) {
                        string = null;
                    } else {
                        string = cursor.getString(0);
                    }
                    arrayList.add(string);
                }
                return arrayList;
            } finally {
                cursor.close();
            }
        }
    }
