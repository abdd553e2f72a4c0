/*
 * Forwards header toggles into the adapter's isExpanded, whose delegate then notifies the
 * adapter's listener.
 */
package app.home.activefields

internal class ExpandToggleListener(private val adapter: ActiveFieldsAdapter) : ExpandListener {
    override fun onToggle(isExpanded: Boolean) {
        adapter.isExpanded = isExpanded
    }
}
