/*
 * Multi-select chemical list shown as a child fragment: rows use checkboxes, and the view model
 * lives with this fragment. When the view is destroyed, the view model's allProducts value goes to
 * the parent fragment through LorneTroProductListItemClickListener. createViewModel seeds the
 * search query from the "selectedProductMultiSelectName" argument before calling setupSources.
 * onCreateView keeps the refresh indicator on until productsLoaded emits true.
 */
package app.chemical

import android.os.BaseBundle
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.dispatch.ActionDispatcher
import app.dispatch4.GenericListAdapter
import app.dispatch4.ItemActionListener
import app.dispatch4.ListViewModel
import app.handlers.LiveDataObserver
import app.handlers.MyOperationViewModelFactory
import app.model.ChemicalEntity
import app.ui.dispatch.CallbackDispatcher
import dalderix.sort.ChemicalSortPreference
import dalderix.sort.ChemicalSortType
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import com.wellatec.myoperations.generic_list.GenericListFragment2

open class LorneTroMultiProductListFragment : GenericListFragment2<ChemicalEntity>() {
	/**
	 * Assigned only in createViewModel. onCreateView and onDestroyView read it, and reading it
	 * before that assignment throws UninitializedPropertyAccessException.
	 */
	lateinit var lorneTroProductListViewModel: LornetroProductViewModel
	val selectedNames = LinkedHashSet<String>()
	override fun isEditable(): Boolean = false
	override fun isSearchEnabled(): Boolean = true
	override fun isSortEnabled(): Boolean = false
	override fun getAddCellTypeRes(): Int = R.string.PRODUCT
	override fun getEmptyStateIconRes(): Int = R.drawable.icon_products_corn_colors_white_avg
	override fun getSearchEmptyTextRes(): Int = R.string.no_results_found
	override fun createAdapter(): GenericListAdapter<ChemicalEntity>? =
		DaldeRixAdapter(createSelectionHandler()!!, true)
	override fun createSelectionHandler(): ItemActionListener<ChemicalEntity>? = ActionDispatcher<ChemicalEntity>(this, 6)
	override fun createViewModel(): ListViewModel<ChemicalEntity> {
		val app = requireContext().applicationContext as MyOperationApplication
		val viewModel = ::MyOperationViewModelFactory.invoke(app)
		// Scoped to this fragment, so each instance gets its own LornetroProductViewModel and its
		// state goes away with the fragment.
		val viewProvider = ViewModelProvider(this, viewModel)
		val daldeRixViewModel: LornetroProductViewModel = viewProvider[LornetroProductViewModel::class.java]
		lorneTroProductListViewModel = daldeRixViewModel
		val arguments: BaseBundle? = arguments
		val productSelectedName =  arguments?.getString("selectedProductMultiSelectName")
		// Set before setupSources is called; a missing bundle or key sets the query to null.
		daldeRixViewModel.productSearchQuery.value = productSelectedName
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
		// The indicator starts on with the view and is cleared by the productsLoaded observer
		// below; a false or null value leaves it on.
		setRefreshing(true)
		lorneTroProductListViewModel.productSearchQuery.observe(viewLifecycleOwner,
			LiveDataObserver(this, 4))
		lorneTroProductListViewModel.productsLoaded.observe(viewLifecycleOwner, Observer {
			// stop the refresh indicator once loading has finished
			if (it == true) {
				setRefreshing(false)
			}
		})
		return v
	}

    override fun onDestroyView() {
           super.onDestroyView()

       // Read after super.onDestroyView; a null value means the parent callback is not made.
       val allProducts = this.lorneTroProductListViewModel.allProducts.value

       if (allProducts != null) {

           // Throws if this fragment is not nested, or if the parent does not implement
           // LorneTroProductListItemClickListener.
           val daldeRixItemClickListener = this.requireParentFragment() as LorneTroProductListItemClickListener

           daldeRixItemClickListener.onLorneTroProductListItemClicked(allProducts)
       }
    }

	companion object {
		const val FIRST_INDEX = 0
	}
	override fun hasAddButton(): Boolean {
		return false
	}
}
