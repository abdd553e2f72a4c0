/*
 * Runs a Room query and collects the first column of each row as a string, keeping SQL NULL as a
 * null element. The cursor and the query are both released in the finally block, so the loader
 * does its work in a single call.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class IdListLoader implements Callable<List<? extends String>> {
    public final RoomSQLiteQuery query;
    public final GroupedNotificationDao dao;

    public IdListLoader(final GroupedNotificationDao groupedNotificationDao, final RoomSQLiteQuery rs) {
        this.dao = groupedNotificationDao;
        this.query = rs;
    }

    @Override
    public final List<? extends String> call() {
        final RoomSQLiteQuery query = this.query;
        final Cursor query2 = DBUtil.query(dao.database, query, false);
        try {
            final ArrayList<String> list = new ArrayList<String>(query2.getCount());
            while (query2.moveToNext()) {
                String string;
                // Only column 0 is read, so the query must put the wanted value first; any other
                // columns are ignored.
                if (query2.isNull(0)) {
                    string = null;
                }
                else {
                    string = query2.getString(0);
                }
                list.add(string);
            }
            return list;
        }
        finally {
            // The query is released alongside the cursor, even when reading fails, so the stored
            // query cannot serve a second call.
            query2.close();
            query.release();
        }
    }
}
