/*
 * Maps every row of a prepared query on the business activity DAO's database to a
 * UserBusinessActivity with orgId, userName, code and name, and returns them as a list. The cursor
 * is closed in finally.
 */
package app.data.dao;

import android.database.Cursor;

import app.model.UserBusinessActivity;
import kotlin.jvm.internal.Intrinsics;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class UserListQuery implements Callable {
    public final RoomSQLiteQuery statement;
    public final BusinessActivityDaoImpl database;

    public UserListQuery(BusinessActivityDaoImpl businessActivityDaoImpl, RoomSQLiteQuery roomSqlQuery) {
        this.database = businessActivityDaoImpl;
        this.statement = roomSqlQuery;
    }

    @Override
    public final Object call() {
        Cursor query = DBUtil.query(this.database.database, this.statement, false);
        try {
            // Positions are found by name once, and a missing column throws before any row is
            // read.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "orgId");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "userName");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "code");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "name");
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                // Each row gets a new entity, and it is added only after all four fields have
                // passed their null checks.
                final UserBusinessActivity entity = new UserBusinessActivity();
                String orgId = query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow);
                // Each value passes through Intrinsics.h before it is assigned. A NULL column reaches
                // that call as null.
                Intrinsics.checkNotNullParameter(orgId, "<set-?>");
                entity.orgId = orgId;

                String userName = query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2);
                Intrinsics.checkNotNullParameter(userName, "<set-?>");
                entity.userName = userName;

                String code = query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3);
                Intrinsics.checkNotNullParameter(code, "<set-?>");
                entity.code = code;

                String name = query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4);
                Intrinsics.checkNotNullParameter(name, "<set-?>");
                entity.name = name;

                // Only rows with all four values present reach this line.
                arrayList.add(entity);
            }
            return arrayList;
        } finally {
            query.close();
        }
    }

    @Override
    public final void finalize() {
        // Returns the statement to Room's pool on garbage collection.
        this.statement.release();
    }
}
