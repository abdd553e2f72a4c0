/*
 * Callback that reports a notification id and whether it is now expanded.
 */
package notifications

interface ExpandListener {
    fun onExpandedChanged(id: String, expanded: Boolean)
}
