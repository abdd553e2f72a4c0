/*
 * The callback that row check boxes use to report a key's new checked state.
 */
package app.belroza

interface SelectionHandler {
    fun onSelectionChanged(key: String, isSelected: Boolean)
}
