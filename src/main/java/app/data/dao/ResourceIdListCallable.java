/*
 * Runs a prepared query on the guidance line dao's database and returns the first column of every
 * row as a list of strings. The query stays unreleased across calls and is released only in
 * finalize.
 */
package app.data.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

public final class ResourceIdListCallable implements Callable {
    public final RoomSQLiteQuery statement;
    public final GuidanceLineDaoImpl dao;

    public ResourceIdListCallable(GuidanceLineDaoImpl dao, RoomSQLiteQuery select) {
        this.dao = dao;
        statement = select;
    }

    @Override
    public final void finalize() {
        statement.release();
    }

    @Override
    public final Object call() {
        Cursor cursor = DBUtil.query(this.dao.db, statement, false);
        try {
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // Only column 0 is read, and SQL NULL becomes a null entry, so three rows with one
                // NULL give a list of three with one null.
                arrayList.add(cursor.isNull(0) ? null : cursor.getString(0));
            }
            return arrayList;
        } finally {
            cursor.close();
        }
    }
}
