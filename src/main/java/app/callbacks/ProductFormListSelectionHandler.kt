package app.callbacks

import androidx.fragment.app.Fragment
import app.dispatch4.ItemActionListener
import productcreation.ProductFormListItemListener

/**
 * Hands the picked product form to the list's parent fragment when it is a
 * ProductFormListItemListener; kind is the list's dispatch number.
 */
class ProductFormListSelectionHandler(private val fragment: Fragment, private val kind: Int) : ItemActionListener<String> {
    override fun onItemClick(item: String) {
        (fragment.parentFragment as? ProductFormListItemListener)?.onProductFormListItemClicked(item)
    }
}
