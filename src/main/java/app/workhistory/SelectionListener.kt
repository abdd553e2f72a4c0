package app.workhistory

/**
 * Notified when the toggle state of the item with the given id changes.
 */
interface SelectionListener {
    fun onToggle(id: String, toggled: Boolean)
}
