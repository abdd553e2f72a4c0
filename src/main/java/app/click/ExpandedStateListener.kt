/*
 * Records expand state by adding the operation id to the adapter's expandedIds collection or
 * removing it.
 */
package app.click

class ExpandedStateListener(
    private val adapter: FieldWorkListAdapter
) : ExpandedListener {
    override fun setExpanded(fieldOpId: String, expanded: Boolean) {
        if (expanded) adapter.expandedIds.add(fieldOpId)
        else adapter.expandedIds.remove(fieldOpId)
    }
}
