/*
 * Single-select chemical list: rows use radio buttons, and the DaldeRixViewModel is shared with
 * the activity. The "selectedProductName" argument is written to productSearchText, and an
 * observer checks the row whose serverId equals that value. The refresh indicator shows from view
 * creation until hasSelection turns true, that is, until sync finishes or products arrive.
 */
package app.chemical

import android.os.BaseBundle
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.dispatch4.GenericListAdapter
import app.dispatch4.ItemActionListener
import app.dispatch4.ListViewModel
import app.handlers.MyOperationViewModelFactory
import app.model.ChemicalEntity
import app.ui.callbacks.DispatchListener
import app.ui.dispatch.CallbackDispatcher
import dalderix.sort.ChemicalSortPreference
import dalderix.sort.ChemicalSortType
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import com.wellatec.myoperations.generic_list.GenericListFragment2
import observers.DispatchObserver

open class LorneTroProductListFragment : GenericListFragment2<ChemicalEntity>() {

    lateinit var lorneTroProductListViewModel: DaldeRixViewModel
    override fun isEditable(): Boolean = false
    override fun isSearchEnabled(): Boolean = true
    override fun isSortEnabled(): Boolean = false
    override fun getAddCellTypeRes(): Int = R.string.PRODUCT
    override fun getEmptyStateIconRes(): Int = R.drawable.icon_products_corn_colors_white_avg
    override fun getSearchEmptyTextRes(): Int = R.string.no_results_found
    override fun createAdapter(): GenericListAdapter<ChemicalEntity>? =
        DaldeRixAdapter(createSelectionHandler()!!, false)

    override fun createSelectionHandler(): ItemActionListener<ChemicalEntity>? = DispatchListener(this, 3) as ItemActionListener<ChemicalEntity>
    override fun createViewModel(): ListViewModel<ChemicalEntity> {
        val app = requireContext().applicationContext as MyOperationApplication
        val viewModel = ::MyOperationViewModelFactory.invoke(app)
        // Scoped to the activity, so other fragments of the same activity that request
        // DaldeRixViewModel get this instance, and its state outlives this fragment.
        val viewProvider = ViewModelProvider(requireActivity(), viewModel)
        val daldeRixViewModel: DaldeRixViewModel = viewProvider[DaldeRixViewModel::class.java]
        // This is the only assignment. Reading lorneTroProductListViewModel before createViewModel
        // runs throws UninitializedPropertyAccessException.
        lorneTroProductListViewModel = daldeRixViewModel
        val chemicalArgs: BaseBundle? = arguments
        val productSelectedName = if (chemicalArgs != null) {
            chemicalArgs.getString("selectedProductName")
        } else {
            null
        }
        // A missing bundle or key writes null, which the observer in onCreateView ignores.
        daldeRixViewModel.productSearchText.value = productSelectedName
        daldeRixViewModel.setupSources()
        return daldeRixViewModel
    }
    override fun getEmptyTextRes(): Int = R.string.NO_PRODUCTS_MESSAGE
    override fun initViewModels() {
        sortViewModel.setController(ChemicalSortPreference())
        sortViewModel.options = ChemicalSortType.values()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        ro: Bundle?
    ): View {
        val v = super.onCreateView(inflater, container, ro)
        setRefreshing(true)
        // LiveData replays the current value once the view lifecycle is active, so the argument
        // set in createViewModel reaches this observer. The name replaces the whole selection and
        // is matched against serverId, so "42" checks only the row whose serverId is "42". A null
        // or empty value leaves the selection unchanged. The as? cast skips the update if the
        // adapter is null or of another type.
        lorneTroProductListViewModel.productSearchText.observe(viewLifecycleOwner,
            Observer { name -> if (!name.isNullOrEmpty()) (adapter as? DaldeRixAdapter)?.let { it.selectedKeys = setOf(name); it.notifyDataSetChanged() } })
        lorneTroProductListViewModel.hasSelection.observe(viewLifecycleOwner, Observer {
            // stop the refresh indicator once loading has finished
            if (it) {
                setRefreshing(false)
            }
        })
        lorneTroProductListViewModel.selectedProducts.observe(viewLifecycleOwner, DispatchObserver(this, 5))
        return v
    }

    companion object {
        const val FIRST_INDEX = 0
    }

    override fun hasAddButton(): Boolean {
        return false
    }
}
