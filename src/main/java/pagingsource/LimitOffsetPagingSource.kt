package pagingsource

import android.database.Cursor
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.paging.util.INVALID
import androidx.room.paging.util.queryDatabase
import kotlinx.coroutines.asCoroutineDispatcher
import androidx.room.withTransaction
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.withContext

/**
 * Helper class that provides paging capabilities for the Room DB when
 * SQLite supports a LIMIT/OFFSET clause in SQL.
 *
 * @param sourceQuery [RoomSQLiteQuery] whose results are paged.
 * @param db The Room Database reference.
 * @param tables The list of tables that should be observed by the PagingSource.
 */
abstract class LimitOffsetPagingSource<Value : Any>(
    private val sourceQuery: RoomSQLiteQuery,
    private val db: RoomDatabase,
    vararg tables: String
) : PagingSource<Int, Value>() {

    /**
     * Number of rows returned by [sourceQuery], or [INITIAL_ITEM_COUNT] before the first load
     */
    private val itemCount: AtomicInteger = AtomicInteger(INITIAL_ITEM_COUNT)

    /**
     * Any change to an observed table invalidates this source. Paging then stops using it and
     * loads from a new instance.
     */
    private val observer = object : InvalidationTracker.Observer(tables) {
        val registered = AtomicBoolean(false)

        override fun onInvalidated(tables: Set<String>) {
            invalidate()
        }
    }

    /**
     * Lets Paging drop pages and reload from getRefreshKey after a large scroll jump instead of
     * loading every page in between.
     */
    override val jumpingSupported: Boolean
        get() = true

    /**
     * Starts the reload half an initial load before the anchor so the anchor lands mid-page. For
     * example, anchor 50 and initialLoadSize 30 give key 35. The key is clamped at 0, so anchor 10
     * gives 0.
     */
    override fun getRefreshKey(state: PagingState<Int, Value>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            maxOf(0, anchorPosition - state.config.initialLoadSize / 2)
        }
    }

    override suspend fun load(params: PagingSource.LoadParams<Int>): PagingSource.LoadResult<Int, Value> {
        return withContext(db.queryExecutor.asCoroutineDispatcher()) {
            // Register the invalidation observer once
            if (observer.registered.compareAndSet(false, true)) {
                // The tracker holds this observer weakly, so it stays registered only while this
                // source is reachable. compareAndSet keeps concurrent loads from adding it twice.
                db.invalidationTracker.addWeakObserver(observer)
            }

            val currentItemCount = itemCount.get()
            // The sentinel means no count is known yet. The count and the first page are read in
            // one transaction so they agree with each other.
            if (currentItemCount == INITIAL_ITEM_COUNT) {
                // Run the initial load inside of a transaction
                db.withTransaction {
                    initialLoad(params)
                }
            } else {
                val result = queryDatabase(
                    params = params,
                    sourceQuery = sourceQuery,
                    db = db,
                    itemCount = currentItemCount,
                    convertRows = ::convertRows
                )

                // manually check if database has been updated and the PagingSource has been invalidated
                db.invalidationTracker.refreshVersionsSync()

                // INVALID is not typed with Value, so the cast is needed. Any result read after an
                // invalidation is discarded.
                @Suppress("UNCHECKED_CAST")
                if (invalid) INVALID as LoadResult.Invalid<Int, Value> else result
            }
        }
    }

    /**
     * Counts the rows with the same SQL and arguments, stores that count for later loads, then
     * loads the first page.
     */
    private suspend fun initialLoad(params: PagingSource.LoadParams<Int>): PagingSource.LoadResult<Int, Value> {
        // perform the count query
        val countQuery = RoomSQLiteQuery.acquire(
            "SELECT COUNT(*) FROM ( ${sourceQuery.sql} )",
            sourceQuery.argCount
        )
        // Without the same bound arguments, the count would not match the rows the page query
        // returns.
        countQuery.copyArgumentsFrom(sourceQuery)
        val result = db.query(countQuery, null)
        val tempCount = try {
            // An empty cursor is treated as zero rows.
            if (result.moveToFirst()) {
                result.getInt(0)
            } else {
                0
            }
        } finally {
            // Runs even if reading fails, so the cursor is closed and the acquired query released
            // every time.
            result.close()
            countQuery.release()
        }

        // Later loads reuse this count and skip the count query.
        itemCount.set(tempCount)
        return queryDatabase(
            params = params,
            sourceQuery = sourceQuery,
            db = db,
            itemCount = tempCount,
            convertRows = ::convertRows
        )
    }

    /**
     * Converts the rows of a cursor into the paged items.
     *
     * @param dbCursor Cursor to pull data out of.
     * @return The items represented by the cursor.
     */
    abstract fun convertRows(dbCursor: Cursor): List<Value>

    companion object {
        // A real row count is never negative, so -1 cannot collide with one.
        const val INITIAL_ITEM_COUNT = -1
    }
}
