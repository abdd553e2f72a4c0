/*
 * Observes a product list and asks the view model to recalculate rates on every change.
 */
package setup.lornetro

import androidx.lifecycle.Observer

class ProductListHandler(
    private val owner: LorneTroDetailFragment,
) : Observer<List<*>> {
    override fun onChanged(productList: List<*>) {
        owner.productsLorneTroDetailViewModel.recalculateRates()
    }
}
