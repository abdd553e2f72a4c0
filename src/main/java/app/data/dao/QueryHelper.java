package app.data.dao;

import androidx.room.RoomSQLiteQuery;

public final class QueryHelper {
    // Acquires a query and binds two string arguments to it.
    public static RoomSQLiteQuery acquireBound(int argCount, String sql, int firstIndex, String first, int secondIndex, String second) {
        // Indexes are 1-based SQLite parameter positions and must not exceed argCount.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, argCount);
        query.bindString(firstIndex, first);
        query.bindString(secondIndex, second);
        return query;
    }
}
