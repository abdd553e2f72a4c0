/*
 * Shows a searchable, read-only list of product form strings, with no add button and no sorting.
 * createViewModel builds a fragment-scoped ProductCreationFormListViewModel, seeds its labels from
 * the initiallySelectedFormKey argument and sets up its sources. The adapter then shares that same
 * view model. onCreateView observes labels for as long as the view lives.
 */
package productcreation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.callbacks.ProductFormListSelectionHandler
import app.dispatch4.GenericListAdapter
import app.dispatch4.ItemActionListener
import app.dispatch4.ListViewModel
import app.handlers.MyOperationViewModelFactory
import app.handlers.ObserverDispatcher
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import com.wellatec.myoperations.generic_list.GenericListFragment2
import app.operations.ProductCreationFormListViewModel
import app.operations.SelectableStringAdapter

open class ProductFormListFragment : GenericListFragment2<String>() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * This is assigned in createViewModel and read by createAdapter. The adapter therefore has to
     * be created after the view model, or access throws UninitializedPropertyAccessException.
     */
    lateinit var productCreationFormListViewModel: ProductCreationFormListViewModel

    override fun initViewModels() {}
    override fun isEditable(): Boolean = false
    override fun isSearchEnabled() = true
    override fun isSortEnabled() = false

    override fun getAddCellTypeRes() = R.string.PRODUCT_FORM
    override fun getEmptyTextRes(): Int = R.string.PRODUCT_FORM
    override fun getEmptyStateIconRes(): Int = R.drawable.icon_product_delivery_order_avg
    override fun getSearchEmptyTextRes(): Int = R.string.no_results_found

    override fun createAdapter(): GenericListAdapter<String> {
        // The adapter shares the view model instance made in createViewModel. The sort handler is
        // cast to the listener type the adapter needs.
        return SelectableStringAdapter(createSortHandler() as ItemActionListener<String?>, productCreationFormListViewModel)
    }

    override fun createSelectionHandler(): ItemActionListener<String> = ProductFormListSelectionHandler(this, 5)

    override fun hasAddButton(): Boolean = false

    override fun createViewModel(): ListViewModel<String> {
        // The provider is scoped to this fragment, so a configuration change returns the existing
        // instance instead of a new one.
        productCreationFormListViewModel = ViewModelProvider(this, MyOperationViewModelFactory(requireContext().applicationContext as MyOperationApplication)).get(ProductCreationFormListViewModel::class.java)
        // Missing arguments or a missing key set labels to null.
        productCreationFormListViewModel.labels.value = arguments?.getString("initiallySelectedFormKey")
        productCreationFormListViewModel.setupSources()
        return productCreationFormListViewModel
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The observer is added after super.onCreateView and uses viewLifecycleOwner, so it stops
        // when the view is destroyed. The as? cast skips it for any other view model type.
        val onCreateView = super.onCreateView(inflater, container, savedInstanceState)
        (listViewModel as? ProductCreationFormListViewModel)?.labels?.observe(viewLifecycleOwner, ObserverDispatcher(this, 6))
        return onCreateView
    }
}
