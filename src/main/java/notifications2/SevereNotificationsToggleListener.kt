/*
 * Forwards a header toggle into the adapter's isExpanded property.
 */
package notifications2

class SevereNotificationsToggleListener(private val viewModel: SevereNotificationsAdapter): ExpandedListener {
    override fun onExpandedChanged(expanded: Boolean) {
        viewModel.isExpanded = expanded
    }
}
