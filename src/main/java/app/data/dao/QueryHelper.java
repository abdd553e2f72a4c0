package app.data.dao;

import v4.RoomSqlQuery;

public final class QueryHelper {
    // Acquires a query and binds two string arguments to it.
    public static RoomSqlQuery acquireBound(int argCount, String sql, int firstIndex, String first, int secondIndex, String second) {
        // Indexes are 1-based SQLite parameter positions and must not exceed argCount.
        RoomSqlQuery query = RoomSqlQuery.SqlQueryFactory.acquire(argCount, sql);
        query.bindString(firstIndex, first);
        query.bindString(secondIndex, second);
        return query;
    }
}
