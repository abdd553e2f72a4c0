/*
 * Runs a farm query on the FarmDaoImpl's database and turns each row into a FarmEntity. The
 * statement is not released in call, only in finalize, so the same callable can run its query
 * again.
 */
package app.data.dao;

import android.database.Cursor;

import app.model.FarmEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;

public final class FieldSummaryCallable implements Callable {
    public final FarmDaoImpl dao;
    public final RoomSQLiteQuery statement;

    public FieldSummaryCallable(FarmDaoImpl farmDaoImpl, RoomSQLiteQuery roomSqlQuery) {
        this.dao = farmDaoImpl;
        this.statement = roomSqlQuery;
    }

    /**
     * Returns the bound query to Room's pool when this callable is garbage collected. Releasing it
     * inside call would make a second run use a recycled statement.
     */
    @Override
    public final void finalize() {
        this.statement.release();
    }

    @Override
    public final Object call() {
        // Passing false means the cursor is not copied into memory first; rows are read straight
        // from the database cursor.
        Cursor query = DBUtil.query(this.dao.database, this.statement, false);
        try {
            // Columns are found by name, and the call throws if the query's result lacks any of
            // them. The SELECT must therefore include all five columns.
            int columnIndex = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndex2 = CursorUtil.getColumnIndexOrThrow(query, "orgId");
            int columnIndex3 = CursorUtil.getColumnIndexOrThrow(query, "name");
            int columnIndex4 = CursorUtil.getColumnIndexOrThrow(query, "isArchived");
            int columnIndex5 = CursorUtil.getColumnIndexOrThrow(query, "clientId");
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                String string = query.isNull(columnIndex) ? null : query.getString(columnIndex);
                String string2 = query.isNull(columnIndex2) ? null : query.getString(columnIndex2);
                String string3 = query.isNull(columnIndex3) ? null : query.getString(columnIndex3);
                // isArchived is stored as an integer; any non-zero value becomes true.
                boolean z = query.getInt(columnIndex4) != 0;
                // The constructor takes clientId before the archived flag, even though the flag is
                // read first.
                arrayList.add(new FarmEntity(string, string2, string3, query.isNull(columnIndex5) ? null : query.getString(columnIndex5), z));
            }
            return arrayList;
        } finally {
            // Closing in finally frees the cursor whether mapping succeeds or throws.
            query.close();
        }
    }
}
