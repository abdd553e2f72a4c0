/*
 * A callback interface that receives a single chosen text value.
 */
package app.ui.selection

interface SelectionListener {
    fun onTextChosen(value: String)
}
