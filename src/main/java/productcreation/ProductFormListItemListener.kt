/*
 * Callback for a click on a product form list item, given its string.
 */
package productcreation

interface ProductFormListItemListener {
    fun onProductFormListItemClicked(str: String?)
}
