package app.home.activefields

/**
 * Told when the active fields section header is expanded or collapsed.
 */
interface ExpandListener {
    fun onToggle(isExpanded: Boolean)
}
