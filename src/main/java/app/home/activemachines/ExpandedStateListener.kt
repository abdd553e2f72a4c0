package app.home.activemachines

/**
 * Told when the active machines section header is expanded or collapsed.
 */
interface ExpandedStateListener {
    fun onExpandedChanged(expanded: Boolean)
}
