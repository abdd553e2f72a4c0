package app.map.overlay3

/**
 * Callbacks the subfield details fragment fires when its report's close and edit buttons are
 * clicked.
 */
interface SubfieldDetailsListener {
    fun onClose()
    fun onEdit()
}
