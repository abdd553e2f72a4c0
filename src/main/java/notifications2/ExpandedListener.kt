package notifications2

/**
 * Told when the severe notifications section header is expanded or collapsed.
 */
interface ExpandedListener {
    fun onExpandedChanged(expanded: Boolean)
}
