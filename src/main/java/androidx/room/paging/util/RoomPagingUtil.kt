package androidx.room.paging.util

import android.database.Cursor
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery

// Stands in for the helpers of androidx.room:room-paging, which no registry here serves.

/**
 * Returned when the database changed while a page was read.
 */
val INVALID = LoadResult.Invalid<Any, Any>()

/**
 * Reads one page of [sourceQuery] at the position params.key (0 when absent) and pages by
 * position: prevKey/nextKey are null at either end.
 */
fun <Value : Any> queryDatabase(
    params: LoadParams<Int>,
    sourceQuery: RoomSQLiteQuery,
    db: RoomDatabase,
    itemCount: Int,
    convertRows: (Cursor) -> List<Value>,
): LoadResult<Int, Value> {
    val key = params.key ?: 0
    val limit = if (params is LoadParams.Prepend && key < params.loadSize) key else params.loadSize
    val offset = when (params) {
        is LoadParams.Prepend -> if (key < params.loadSize) 0 else key - params.loadSize
        is LoadParams.Append -> key
        is LoadParams.Refresh -> if (key >= itemCount) maxOf(0, itemCount - params.loadSize) else key
    }
    val argCount = sourceQuery.argCount
    val query = RoomSQLiteQuery.acquire("SELECT * FROM ( ${sourceQuery.sql} ) LIMIT ? OFFSET ?", argCount + 2)
    query.copyArgumentsFrom(sourceQuery)
    query.bindLong(argCount + 1, limit.toLong())
    query.bindLong(argCount + 2, offset.toLong())
    val cursor = db.query(query, null)
    val data = try {
        convertRows(cursor)
    } finally {
        cursor.close()
        query.release()
    }
    val next = offset + data.size
    return LoadResult.Page(
        data = data,
        prevKey = if (offset <= 0 || data.isEmpty()) null else offset,
        nextKey = if (data.isEmpty() || data.size < limit || next >= itemCount) null else next,
        itemsBefore = offset,
        itemsAfter = maxOf(0, itemCount - next)
    )
}
