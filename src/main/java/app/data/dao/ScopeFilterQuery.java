/*
 * Maps the rows of a prepared applied-filter query to AppliedFilterEntity objects built from the
 * scope, type and filterKey columns, in cursor order. Column positions are resolved by name before
 * iterating, so a result missing any of the three columns throws before any row is read.
 */
package app.data.dao;

import android.database.Cursor;

import app.model.AppliedFilterEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;

public final class ScopeFilterQuery implements Callable {
    public final AppliedFilterDaoImpl dao;
    public final RoomSQLiteQuery statement;

    public ScopeFilterQuery(AppliedFilterDaoImpl appliedFilterDaoImpl, RoomSQLiteQuery roomSqlQuery) {
        this.dao = appliedFilterDaoImpl;
        this.statement = roomSqlQuery;
    }

    @Override
    public final Object call() {
        Cursor rawQuery = DBUtil.query(this.dao.database, this.statement, false);
        ArrayList arrayList;
        try {
            int scopeIndex = CursorUtil.getColumnIndexOrThrow(rawQuery, "scope");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(rawQuery, "type");
            int filterKeyIndex = CursorUtil.getColumnIndexOrThrow(rawQuery, "filterKey");
            arrayList = new ArrayList(rawQuery.getCount());
            while (rawQuery.moveToNext()) {
                boolean scopeIsNull = rawQuery.isNull(scopeIndex);
                // filterKey starts as null and is overwritten only when the column has a value.
                // Because it is declared inside the loop, no value carries over between rows.
                String filterKey = null;
                String scope = scopeIsNull ? null : rawQuery.getString(scopeIndex);
                String type = rawQuery.isNull(typeIndex) ? null : rawQuery.getString(typeIndex);
                if (!rawQuery.isNull(filterKeyIndex)) {
                    filterKey = rawQuery.getString(filterKeyIndex);
                }
                arrayList.add(new AppliedFilterEntity(scope, type, filterKey));
            }
        } finally {
            rawQuery.close();
        }
        // Returned after the finally block, so the cursor is already closed. An empty result gives
        // an empty list.
        return arrayList;
    }

    // the query is released once this callable is no longer referenced
    @Override
    public final void finalize() {
        this.statement.release();
    }
}
