/*
 * Single-method callback giving an item id and its new selected state.
 */
package worklist2

fun interface ItemSelectionListener {
    fun onItemSelected(id: String, selected: Boolean)
}
