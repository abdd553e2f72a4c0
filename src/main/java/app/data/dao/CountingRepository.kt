package app.data.dao

import androidx.sqlite.db.SupportSQLiteQuery as ItemQuery

/**
 * Runs raw item queries, returning either the items or their count.
 */
abstract class CountingRepository {

    abstract fun listItems(query: ItemQuery) : ArrayList<Any>

    /**
     * The count is nullable, so callers must handle null as well as zero.
     */
    abstract fun countItems(query: ItemQuery) : Int?

}
