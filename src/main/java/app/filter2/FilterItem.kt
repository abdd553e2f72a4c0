/*
 * Immutable entry of a filter list: shown text, filter value, and whether it is applied.
 */
package app.filter2

data class FilterItem(val displayString: String, val filterString: String, val applied: Boolean) {
    override fun toString() = "Filter(displayString=$displayString, filterString=$filterString, applied=$applied)"
}
