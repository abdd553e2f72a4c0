/*
 * Callback contract for receiving the current search text whenever it changes.
 */
package setuptab.landfields

interface SearchTextListener {
    fun onSearchChanged(searchText: String)
}
