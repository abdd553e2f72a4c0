/*
 * Shows a searchable, read-only list of product type strings, with no add button and no sorting.
 * createViewModel builds a fragment-scoped EvsaNiaListViewModel and fills it from the fragment
 * arguments: the initially selected type, whether all types show, and whether the list is limited
 * to fertilizers. It then calls setupSources. The adapter and the onCreateView observer both use
 * that same instance.
 */
package productcreation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.dispatch4.GenericListAdapter
import app.dispatch4.ItemActionListener
import app.dispatch4.ListViewModel
import app.handlers.MyOperationViewModelFactory
import app.mapping2.ValueObserver
import app.callbacks.ActionCallbacks
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import com.wellatec.myoperations.generic_list.GenericListFragment2
import app.operations.EvsaNiaListViewModel
import app.operations.SelectableStringAdapter

class ProductTypeListFragment : GenericListFragment2<String>() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * This is assigned in createViewModel and read by createAdapter, so the view model must be
     * created first or access throws UninitializedPropertyAccessException.
     */
    lateinit var productCreationTypeListViewModel: EvsaNiaListViewModel

    override fun initViewModels() {}
    override fun isEditable(): Boolean = false
    override fun isSearchEnabled() = true
    override fun isSortEnabled() = false

    override fun getAddCellTypeRes() = R.string.PRODUCT_TYPE
    override fun getEmptyTextRes() = R.string.PRODUCT_TYPE
    override fun getEmptyStateIconRes() = R.drawable.icon_product_delivery_order_avg
    override fun getSearchEmptyTextRes(): Int = R.string.no_results_found

    override fun createAdapter(): GenericListAdapter<String> {
        return SelectableStringAdapter(createSortHandler() as ItemActionListener<String?>, productCreationTypeListViewModel)
    }

    /**
     * Because of type erasure, this cast to ItemActionListener<String> is not checked at runtime.
     */
    override fun createSelectionHandler(): ItemActionListener<String> = ActionCallbacks(this,2) as ItemActionListener<String>

    override fun hasAddButton(): Boolean = false

    override fun createViewModel(): ListViewModel<String> {
        val factory = MyOperationViewModelFactory(requireContext().applicationContext as MyOperationApplication)
        productCreationTypeListViewModel = ViewModelProvider(this, factory)[EvsaNiaListViewModel::class.java]
        val arguments = arguments
        // A missing argument or key leaves the selected type null.
        productCreationTypeListViewModel.selectedTypeLiveData.value = arguments?.getString("initiallySelectedTypeKey")
        // getBoolean gives false for a missing key, and the elvis gives false when there are no
        // arguments.
        productCreationTypeListViewModel.showAllTypes = arguments?.getBoolean("incline_creation_initiated_from_setup") ?: false
        // chemical_creation_flow sets restrictToFertilizers to false and fertilizers_creation_flow
        // sets it to true. Any other or missing flow type leaves the view model's current value as
        // it is.
        if (arguments?.getString("bundleKeyProductCreationFlowType") == "chemical_creation_flow") {
            productCreationTypeListViewModel.restrictToFertilizers = false
        } else if ((arguments?.getString("bundleKeyProductCreationFlowType") ?: null) == "fertilizers_creation_flow") {
            productCreationTypeListViewModel.restrictToFertilizers = true
        }
        // Sources are set up only after all three settings above are written.
        productCreationTypeListViewModel.setupSources()
        return productCreationTypeListViewModel
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The observer is added after the base view exists and uses viewLifecycleOwner, so it ends
        // with the view. The as? cast skips it for any other view model type.
        val onCreateView = super.onCreateView(inflater, container, savedInstanceState)
        (listViewModel as? EvsaNiaListViewModel)?.selectedTypeLiveData?.observe(viewLifecycleOwner, ValueObserver(this,3))
        return onCreateView
    }
}
