/*
 * Shows a searchable, non-editable chemical list on GenericListFragment2, backed by a
 * DaldeRixViewModel from the app's view-model factory. createViewModel seeds the search query
 * before setupSources runs. onCreateView then wires list items, filters, search text and sync
 * state to observers. Each submitted list goes to the adapter with the current sort option, and
 * taps are forwarded to the parent fragment when it implements DaldeRixItemClickListener.
 * onAfterDataLoaded opens InlineCreationActivity with the search text as the new product's name.
 */
package app.dalderix

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.dispatch4.GenericListAdapter
import app.dispatch4.ItemActionListener
import app.dispatch4.ListItem
import app.dispatch4.ListViewModel
import app.dispatch4.TabSpec
import app.dispatch4.ValueBox
import app.handlers.LiveDataObserver
import app.handlers.LiveDataObserver2
import app.handlers.MyOperationViewModelFactory
import app.handlers.ObserverDispatcher
import app.listeners.LambdaObserver
import app.mapping2.FragmentUpdateObserver
import app.model.ChemicalEntity
import app.settings.AppSettings
import app.ui.dispatch.CallbackDispatcher
import dalderix.sort.ChemicalSortPreference
import dalderix.sort.ChemicalSortType
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import com.wellatec.myoperations.data.pojo.InlineCreationType
import com.wellatec.myoperations.generic_list.GenericListFragment2
import com.wellatec.myoperations.inline_creation.InlineCreationActivity
import com.wellatec.myoperations.inline_creation.tank_mix.LorneTroCreationDaldeRixFragment
import com.wellatec.myoperations.utility.WorkCreationSettings
import machine.status.WorkType

open class DaldeRixFragment : GenericListFragment2<ChemicalEntity>() {
    companion object {
        const val INITIAL_STATE = 0
        const val flags = 0
    }
    override fun getAddCellTypeRes(): Int
        = R.string.PRODUCT
    override fun getCategoryName(): String
        = "CHEMICAL"

    /**
     * Created as a property initializer. The lambda calls createSelectionHandler anew on every
     * tap, so an override of that method changes where taps go.
     */
    var chemicalAdapter = DaldeRixAdapter(ItemActionListener { chemical -> createSelectionHandler().onItemClick(chemical) })

    override fun isEditable(): Boolean
        = false

    override fun getEmptyStateIconRes(): Int
        = R.drawable.icon_products_corn_colors_white_avg

    override fun createAdapter(): GenericListAdapter<ChemicalEntity> {
        return chemicalAdapter
    }

    override fun createSelectionHandler(): ItemActionListener<ChemicalEntity> {
        // A tap is dropped without notice when there is no parent fragment or it does not
        // implement DaldeRixItemClickListener.
        return ItemActionListener { chemical -> (parentFragment as? DaldeRixItemClickListener)?.onDaldeRixItemClicked(chemical) }
    }

    override fun isSearchEnabled(): Boolean = true

    override fun getEmptyTextRes(): Int = R.string.NO_PRODUCTS_MESSAGE

    override fun getSearchEmptyTextRes(): Int {
        return R.string.no_results_found
    }

    override fun isSortEnabled(): Boolean {
        return false
    }

    override fun createSearchListener(): GenericListFragment2.SearchQueryListener<ChemicalEntity> {
        // Only the list view model is handed to the search listener.
        return GenericListFragment2.SearchQueryListener(listOf(listViewModel))
    }

    override fun createViewModel(): ListViewModel<ChemicalEntity> {
        val application = requireContext().applicationContext as MyOperationApplication
        val factory = MyOperationViewModelFactory(application)
        // The provider is scoped to this fragment, and the result is cast to DaldeRixViewModel,
        // which the factory must produce for that class.
        val viewModel: DaldeRixViewModel = ViewModelProvider(this, factory).get(DaldeRixViewModel::class.java)
        // Preselect the chemical from the arguments, otherwise the one last picked for application work
        val initiallySelectedChemicalServerId = arguments?.getString("initiallySelectedChemicalKey")
        // A present but empty argument skips the fallback and leaves the query unset; only a
        // missing argument falls back to the saved preference.
        if (initiallySelectedChemicalServerId != null) {
            if (initiallySelectedChemicalServerId.isNotEmpty()) {
                viewModel.searchQuery.value = initiallySelectedChemicalServerId
            }
        } else {
            // The last pick is read from the lastSelectedItemPrefs store under the APPLICATION
            // work type's name; a missing entry reads as empty and sets nothing.
            val workName = AppSettings.getInstance().fetchSharedPreferences("lastSelectedItemPrefs").getString(WorkType.APPLICATION.workName, "") ?: ""
            if (workName.isNotEmpty()) {
                viewModel.searchQuery.value = workName
            }
        }
        // The query is already seeded by the time the sources are set up.
        viewModel.setupSources()
        return viewModel
    }

    override fun onAfterDataLoaded() {
        val intent = Intent(requireContext(), InlineCreationActivity::class.java)
        // The current search text becomes the prefilled name, and the PRODUCT ordinal tells the
        // activity what kind of item to create.
        intent.putExtra("bundleKeyName", listViewModel.getSearchText())
        intent.putExtra("bundleKeyProductType", InlineCreationType.PRODUCT.ordinal)
        // Analytics is logged only for creation started from the planned-work flow, and nothing is
        // logged when getFirebaseAnalytics returns null.
        if (WorkCreationSettings.defaultSource == WorkCreationSettings.InlineCreationSource.INLINE_CREATION_INITIATED_FROM_PLANNED_WORK_FLOW) {
            getFirebaseAnalytics()?.logEvent(null, "PLAN_CREATE_INLINE_PRODUCT_ENTERED")
        }
        // The result comes back to onActivityResult tagged with request code 5601.
        startActivityForResult(intent, 5601)
    }

    override fun initViewModels() {
        val sortUtil = ChemicalSortPreference()
        sortViewModel.setController(sortUtil)
        // Every ChemicalSortType entry is offered as a sort option, and the array cast requires
        // each entry to be a TabSpec.
        sortViewModel.options = ChemicalSortType.values() as Array<TabSpec>
    }

    override fun setupRecyclerView(view: View?) {
        super.setupRecyclerView(view)
        // The adapter is attached after the base setup, so chemicalAdapter is the one the list
        // ends up with.
        attachAdapter()
    }

    override fun submitItems(items: List<ListItem>?) {
        // A null list still reaches the adapter and counts as zero items for the empty state.
        createAdapter().setItems(items, sortViewModel.selectedOption.value)
        val itemsSize = items?.size ?: 0
        updateEmptyState(itemsSize)
    }

    override fun setSortOption(sortOption: TabSpec?) {
        super.setSortOption(sortOption)
        // Returns early when no sort is selected or it is not a SortOptions. The generic part of
        // the cast is unchecked, so only the SortOptions type is verified.
        val curSortOption = sortViewModel.getSelectedSort() as? app.dispatch4.SortOptions<ChemicalEntity> ?: return
        val daldeRixViewModel = (listViewModel as DaldeRixViewModel)
        // The chosen sort is published as the view model's header state.
        daldeRixViewModel.headerState.value = curSortOption
    }

    open fun attachAdapter() {
        // Here createAdapter returns the same chemicalAdapter, but an override must return a
        // DaldeRixAdapter or this cast throws.
        chemicalAdapter = createAdapter() as DaldeRixAdapter
        recyclerView.adapter = chemicalAdapter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = super.onCreateView(inflater, container, savedInstanceState)
        // The refresh indicator starts on and is switched off only by the isSyncing observer
        // below, when it emits true.
        setRefreshing(true)
        val daldeRixViewModel: DaldeRixViewModel = (listViewModel as DaldeRixViewModel)
        val selectedItemsServerIds = arguments?.getStringArrayList("SELECTED_PRODUCT_ID")
        // Without the argument, the view model keeps whatever exclusions it already had.
        selectedItemsServerIds?.let {
            daldeRixViewModel.excludedServerIds = selectedItemsServerIds
        }
        daldeRixViewModel.getListItems().observe(viewLifecycleOwner, LiveDataObserver(this, 3))
        val filter = daldeRixViewModel.selectedFilter
        filter?.filtersLiveData?.observe(viewLifecycleOwner, (LiveDataObserver2(this, 3)))
        // Only the first source is checked, and only when it is a BaseGenericListFilter; otherwise
        // no filter-selection observer is attached.
        val listFilter = (listViewModel.sources.firstOrNull() as? app.filter5.BaseGenericListFilter<*>)?.genericListFilter
        listFilter?.selectedFiltersLiveData?.observe(viewLifecycleOwner, (ObserverDispatcher(this, 5)))
        (listViewModel as? DaldeRixViewModel)?.searchQuery?.observe(viewLifecycleOwner, FragmentUpdateObserver(this, 3))
        daldeRixViewModel.isSyncing.observe(viewLifecycleOwner, androidx.lifecycle.Observer { isSyncing ->
            if (isSyncing == true) {
                setRefreshing(false)
            }
        })
        return rootView
    }

    override fun onPause() {
        super.onPause()
        // Keep the scroll position so it can be restored on resume
        listViewModel.savedState = layoutManager.onSaveInstanceState()
    }



    override fun onResume() {
        super.onResume()
        // Nothing is restored while no state has been saved.
        listViewModel.savedState?.let { layoutManager.onRestoreInstanceState(it) }
    }

    /** The add row starts inline product creation, so it shows wherever that is offered. */
    override fun hasAddButton(): Boolean = isInlineCreationEnabled()

    open fun isInlineCreationEnabled(): Boolean {
        // Turned off only for LorneTroCreationDaldeRixFragment and its subclasses; other
        // subclasses can override this instead.
        return this !is LorneTroCreationDaldeRixFragment
    }

}
