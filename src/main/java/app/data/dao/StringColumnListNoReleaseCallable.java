package app.data.dao;

import android.database.Cursor;

import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Reads the first column of every row as a string and releases the
 * query right after the cursor is closed instead of in {@code finalize()}.
 */
public final class StringColumnListNoReleaseCallable implements Callable<List<String>> {
    public final DisplayDao dao;
    public final RoomSQLiteQuery statement;

    public StringColumnListNoReleaseCallable(DisplayDao displayDao, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = displayDao;
        this.statement = roomSQLiteQuery;
    }

    @Override
    public final List<String> call() {
        Cursor equal = DBUtil.query(dao.database, statement, false);
        try {
            ArrayList arrayList = new ArrayList(equal.getCount());
            while (equal.moveToNext()) {
                // Only column 0 is read, and NULL rows become null entries.
                arrayList.add(equal.isNull(0) ? null : equal.getString(0));
            }
            return arrayList;
        } finally {
            equal.close();
            // This runs after the cursor is closed on every path, so each instance serves a single
            // call(). A second call would reuse a released statement.
            statement.release();
        }
    }
}
