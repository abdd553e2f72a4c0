/*
 * Reports ranges of items, each given as a start position and a count, that were inserted, removed
 * or changed.
 */
package app.paging

interface UpdateCallback {
    fun onInserted(position: Int, count: Int)
    fun onRemoved(position: Int, count: Int)
    fun onChanged(position: Int, count: Int)
}
