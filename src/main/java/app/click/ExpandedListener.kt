/*
 * Callback for recording whether a field operation's row is expanded.
 */
package app.click

interface ExpandedListener {
    fun setExpanded(fieldOpId: String, expanded: Boolean)
}
