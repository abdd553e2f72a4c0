/*
 * Feeds header toggles into adapter.isExpanded, which then notifies the adapter's callbacks.
 */
package app.home.activemachines

class ExpandedStateSetter(private val adapter: ActiveMachinesAdapter) : ExpandedStateListener
{
    override fun onExpandedChanged(expanded: Boolean)
    {
        adapter.isExpanded = expanded
    }
}
