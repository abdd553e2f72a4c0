/*
 * Selection sheet for plain strings, taken from the "items" string list and shown unchanged.
 */
package app.selection.ui

class StringSelectionSheet : SelectionBottomSheet<String>() {
    override fun getItemLabel(item: String): String {
        return item
    }

    override fun getItems(): List<String>? {
        return arguments?.getStringArrayList("items")
    }
}
