/*
 * Shows the fertilizer products list for the selected organisation, with search, type, brand and
 * archived filter chips, swipe-to-refresh and permission-dependent empty states. onCreate obtains
 * the view model, and onCreateView binds every view into lateinit fields before wiring the
 * observers that read them. A combined flow of the product list and the edit and view permission
 * flows becomes one ListEditPermission value. applyListState turns that value into the visibility
 * of the list, search, chips, add button and the two empty-state layouts. Filters stored in the
 * view model's filter repository under the setupTabProductsFertilizers scope are observed and
 * restyle the chips through the updater lambdas in the sibling files.
 */
package app.archive.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import app.filter2.FilterCategory
import app.filter2.FilterDialogFragment
import com.wellatec.myoperations.filtering.FilterContext
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.dispatch2.scrollToTop
import app.handlers.MyOperationViewModelFactory
import app.handlers.ViewClickHandler
import app.permission.ListEditPermission
import app.setuptab.fertilizer.ArchivedFilterEnabledFlow
import app.setuptab.fertilizer.BrandFilterCountFlow
import app.setuptab.fertilizer.CropFilterCountFlow
import app.setuptab.fertilizer.FertilizerAdapter
import app.setuptab.fertilizer.SetupTabProductsFertilizersUIModel as FertilizerUiModel
import app.setuptab.fertilizer.ListStateCombiner
import app.setuptab.fertilizer.SetupTabProductsFertilizerViewModel
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import listener.FertilizerEditListener

/**
 * Receives the adapter as its FertilizerEditListener, because FertilizerAdapter is created with
 * this fragment.
 */
class FertilizerListFragment : Fragment(), FertilizerEditListener {

    /**
     * Assigned in onCreate, which runs before onCreateView reads it; it is scoped to this
     * fragment, so it outlives configuration changes.
     */
    lateinit var fertilizerViewModel: SetupTabProductsFertilizerViewModel

    lateinit var fertilizersRecyclerView: RecyclerView

    /**
     * Opens FertilizerDetailFragment as a dialog on the parent fragment manager, with the
     * fertilizer id under the title key and the class simple name as its tag.
     */
    override fun onEditFertilizer(fertilizer: FertilizerUiModel) {
        val bundle = Bundle()
        bundle.putString("title", fertilizer.id)
        val dialog = FertilizerDetailFragment()
        dialog.arguments = bundle
        dialog.show(parentFragmentManager, FertilizerDetailFragment::class.simpleName)
    }

    /**
     * These view fields are set only in onCreateView; applyListState and showEmptyState read them,
     * so neither may run before the view exists.
     */
    lateinit var adapter: FertilizerAdapter
    lateinit var addFertilizerButton: ExtendedFloatingActionButton
    lateinit var searchView: SearchView
    lateinit var fertilizerFilterChipGroup: ChipGroup

    lateinit var emptyStateLayout: View
    lateinit var emptyStateHeading: TextView
    lateinit var emptyStateText1: TextView
    lateinit var emptyStateText2: TextView

    /**
     * Shown in place of every other section when applyListState gets hasPermission false.
     */
    lateinit var emptyStateLayoutNoPermission: View
    lateinit var emptyStateHeadingNoPermission: TextView

    /**
     * Its spinner is cleared at once when no organisation is selected, or later when the
     * fertilizer sync reports done.
     */
    lateinit var fertilizerSwipeRefresh: SwipeRefreshLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws unless the application object is a MyOperationApplication, which the
        // factory needs to build the view model.
        val application = requireContext().applicationContext as MyOperationApplication
        val factory = MyOperationViewModelFactory(application)
        fertilizerViewModel =
            ViewModelProvider(this, factory)[SetupTabProductsFertilizerViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent, so nothing is attached here; the fragment manager attaches
        // the returned view.
        val rootView = inflater.inflate(R.layout.setup_tab_products_fertilizers_list,null)
        fertilizerFilterChipGroup =
            rootView.findViewById(R.id.setup_tab_fertilizer_products_list_filter_chip_group)
        val typeChip: Chip =
            rootView.findViewById(R.id.setup_tab_fertilizer_products_list_type_chip)
        val brandChip: Chip =
            rootView.findViewById(R.id.setup_tab_fertilizer_products_list_brand_chip)
        val archivedChip: Chip =
            rootView.findViewById(R.id.setup_tab_fertilizer_products_list_archived_chip)
        addFertilizerButton =
            rootView.findViewById(R.id.setup_tab_fertilizer_products_list_add)
        fertilizersRecyclerView =
            rootView.findViewById(R.id.setup_tab_fertilizer_products_list_content)
        searchView = rootView.findViewById(R.id.setup_tab_fertilizer_products_list_search)
        emptyStateLayout = rootView.findViewById(R.id.setup_tab_products_fertilizer_empty_state_view)
        emptyStateHeading = emptyStateLayout.findViewById(R.id.manage_products_text)
        emptyStateText1 = emptyStateLayout.findViewById(R.id.no_products_added_text)
        emptyStateText2 = emptyStateLayout.findViewById(R.id.add_product_text)
        emptyStateLayoutNoPermission = rootView.findViewById(R.id.setup_tab_products_fertilizer_no_permission_empty_state_view)
        emptyStateHeadingNoPermission = emptyStateLayoutNoPermission.findViewById(R.id.products_permission_heading)
        fertilizerSwipeRefresh = rootView.findViewById(R.id.fertilizerSwipeRefresh)

        adapter = FertilizerAdapter(this)
        // Lets RecyclerView skip resizing itself when only the adapter contents change.
        fertilizersRecyclerView.setHasFixedSize(true)
        fertilizersRecyclerView.addItemDecoration(DividerItemDecoration(requireContext(),DividerItemDecoration.VERTICAL))
        fertilizersRecyclerView.adapter = adapter

        // Emits only after all three flows have emitted once, then on any change. The lambda calls
        // the second flow canEdit and the third canView, and passes them to the combiner in view,
        // edit order together with the list size.
        val mediator = combine(
            fertilizerViewModel.chemicalsFlow,
            fertilizerViewModel.productsFlow,
            fertilizerViewModel.viewProductsFlow,
            { list, canEdit, canView -> ListStateCombiner.combine(canView, canEdit, list.size) }
        )
        // Bound to the view lifecycle, so updates stop once the view is destroyed; each state maps
        // to one set of applyListState flags.
        mediator.asLiveData().observe(viewLifecycleOwner) { listState ->
                when (listState) {
                    // With hasPermission false, applyListState ignores the other two flags, so
                    // this state and the else branch produce the same no-permission screen.
                    ListEditPermission.EMPTY_NON_EMPTY_LIST_NO_PERMISSION -> {
                        applyListState(
                            fragment = this,
                            hasPermission = false,
                            canEdit = false,
                            isEmptyList = true
                        )
                    }

                    // Empty list with edit rights gives the empty state plus the add button and
                    // the add-a-product line.
                    ListEditPermission.EMPTY_LIST_CAN_EDIT -> {
                        applyListState(
                            fragment = this,
                            hasPermission = true,
                            canEdit = true,
                            isEmptyList = true
                        )
                    }

                    // List, search and chips are shown together with the add button.
                    ListEditPermission.NON_EMPTY_LIST_CAN_EDIT -> {
                        applyListState(
                            fragment = this,
                            hasPermission = true,
                            canEdit = true,
                            isEmptyList = false
                        )
                    }
                    // Empty state without the add button or the add-a-product line.
                    ListEditPermission.EMPTY_LIST_CANNOT_EDIT_CAN_VIEW->{
                        applyListState(
                            fragment = this,
                            hasPermission = true,
                            canEdit = false,
                            isEmptyList = true
                        )
                    }
                    // List shown read-only, with the add button hidden.
                    ListEditPermission.NON_EMPTY_LIST_CANNOT_EDIT_CAN_VIEW->{
                        applyListState(
                            fragment = this,
                            hasPermission = true,
                            canEdit = false,
                            isEmptyList = false
                        )
                    }
                    else -> {
                        // Any other ListEditPermission value falls back to the no-permission
                        // screen.
                        applyListState(
                            fragment = this,
                            hasPermission = false,
                            canEdit = false,
                            isEmptyList = false
                        )
                    }
                }

        }

         // flatMapLatest cancels the fetch for the previous organisation when the selected org id
         // changes, so an older organisation's list cannot overwrite the new one.
         fertilizerViewModel.selectedOrgId().flatMapLatest {
            fertilizerViewModel.fetchFertilizers(it)
        }.asLiveData().observe(viewLifecycleOwner) {
            // Each emitted list replaces the adapter contents, and the list then scrolls back to
            // the top.
            adapter.submitList(it)
            fertilizersRecyclerView.scrollToTop(lifecycleScope)
        }

        addFertilizerButton.setOnClickListener(ViewClickHandler(this, 18))

        // Every child of the chip group must be a Chip or the cast throws. The index i is the
        // chip's position in the group and is what the dialog and closeChip receive, so reordering
        // the chips in the layout changes the index each one sends.
        for (i in 0 until fertilizerFilterChipGroup.childCount) {
            val chip = fertilizerFilterChipGroup.getChildAt(i)
            val filterChip = chip as Chip
            filterChip.setOnClickListener{
                // Type, brand and any other chip open the filter dialog; the archived chip toggles
                // its filter directly and yields false, so no dialog opens.
                val value = when (chip.id) {
                    R.id.setup_tab_fertilizer_products_list_type_chip -> true
                    R.id.setup_tab_fertilizer_products_list_brand_chip -> true
                    R.id.setup_tab_fertilizer_products_list_archived_chip -> {
                        // Sends the opposite of the chip's current checked state, so an unchecked
                        // chip calls filterArchivedChip(true).
                        val checkState = !archivedChip.isChecked
                        fertilizerViewModel.filterArchivedChip(checkState)
                        false
                    }
                    else -> true
                }
                if(value)
                    // The three FilterContext entries use the same scope string and the type_name,
                    // brand_name and archived keys that the chip observers below read; the chip
                    // index i is passed along with them.
                    FilterDialogFragment.create(arrayOf(FilterContext(FilterCategory.FERTILIZER_TYPE, "setupTabProductsFertilizers", "type_name", "archived"), FilterContext(FilterCategory.FERTILIZER_BRAND, "setupTabProductsFertilizers", "brand_name", "archived"), FilterContext(FilterCategory.ARCHIVED, "setupTabProductsFertilizers", "archived")), i).show(childFragmentManager, null)


            }
            // Hands the chip's group index to closeChip in the view model.
            filterChip.setOnCloseIconClickListener {
                fertilizerViewModel.closeChip(i)
            }

        }
        // Stored type_name filters for this scope are wrapped by CropFilterCountFlow into the Int?
        // count that the type chip updater shows, or the plain label when it equals DEFAULT_VALUE.
        val typeFilterLiveData = fertilizerViewModel.filterRepository.observeFilters(
            scope = "setupTabProductsFertilizers",
            type = "type_name"
        ).let {
            CropFilterCountFlow(it).asLiveData()
        }
        val typeFilterChipUpdater = createTypeFilterChipUpdater(typeChip, this)
        typeFilterLiveData.observe(viewLifecycleOwner) { typeFilterChipUpdater(it) }

        // Same pattern for brand_name filters, counted through BrandFilterCountFlow and shown on
        // the brand chip.
        val brandFilterLiveData = fertilizerViewModel.filterRepository.observeFilters(
            scope = "setupTabProductsFertilizers",
            type = "brand_name"
        ).let {
            BrandFilterCountFlow(it).asLiveData()
        }
        val brandFilterChipUpdater = createBrandFilterChipUpdater(brandChip, this)
        brandFilterLiveData.observe(viewLifecycleOwner) { brandFilterChipUpdater(it) }

        // The archived filter becomes a Boolean through ArchivedFilterEnabledFlow; true selects
        // the archived chip and shows its close icon.
        val archivedFilterLiveData = fertilizerViewModel.filterRepository.observeFilters(
            scope = "setupTabProductsFertilizers",
            type = "archived"
        ).let {
            ArchivedFilterEnabledFlow(it).asLiveData()
        }
        val archivedFilterChipUpdater = createArchivedFilterChipUpdater(archivedChip)
        archivedFilterLiveData.observe(viewLifecycleOwner) { archivedFilterChipUpdater(it) }



        // Looked up again by id, this is the same view held in searchView; typing and submitting
        // both update the query.
        rootView.findViewById<SearchView>(R.id.setup_tab_fertilizer_products_list_search).setOnQueryTextListener(
            object : SearchView.OnQueryTextListener {
                override fun onQueryTextChange(newText: String?): Boolean {
                    fertilizersRecyclerView.scrollToTop(lifecycleScope)
                    // A null text is stored as an empty string, so the view model always receives
                    // a non-null query; scrolling first keeps the new results starting at the top.
                    fertilizerViewModel.queryState.value = newText?:""
                    // Returning false leaves SearchView's default handling in place.
                    return false
                }
                override fun onQueryTextSubmit(query: String?): Boolean {
                    fertilizersRecyclerView.scrollToTop(lifecycleScope)
                    fertilizerViewModel.queryState.value = query?:""
                    return false
                }
            }
        )

        fertilizerSwipeRefresh.setOnRefreshListener{
            // With no selected organisation id the spinner stops at once; otherwise it stays until
            // the sync-done observer below clears it. onSwipeToRefresh is called in both cases.
            if (fertilizerViewModel.application.selectedOrgLiveData.value?.id == null) fertilizerSwipeRefresh.isRefreshing = false
            fertilizerViewModel.onSwipeToRefresh()
        }

        // Only a true value stops the spinner; false leaves it unchanged.
        fertilizerViewModel.chemicalRepository.fertilizerSyncDone.observe(viewLifecycleOwner){isFinished->
            if(isFinished){
                if(fertilizerSwipeRefresh.isRefreshing){
                    fertilizerSwipeRefresh.isRefreshing = false
                }
            }
        }

        return rootView
    }

    /**
     * Hides search, chips and list and shows the generic empty layout, with the fertilizer name in
     * its {0} placeholders. It leaves the add button, the add-a-product line and the no-permission
     * layout alone, so applyListState sets those before calling it.
     */
    fun showEmptyState() {
        searchView.visibility = View.GONE
        fertilizerFilterChipGroup.visibility = View.GONE
        fertilizersRecyclerView.visibility = View.GONE
        emptyStateLayout.visibility = View.VISIBLE

        emptyStateHeading.text = getString(R.string.SETUP_PRODUCTS_MANAGE).replace(
            "{0}",
            getString(R.string.IWP_FERTILIZERS)
        )
        emptyStateText1.text = getString(R.string.SETUP_PRODUCTS_MANAGE_NO_PRODUCTS).replace(
            "{0}",
            getString(R.string.IWP_FERTILIZERS)
        )

    }

    companion object {
        /**
         * Count that the type and brand chip updaters treat as no active filter, showing the plain
         * label with both flags false.
         */
        const val DEFAULT_VALUE = 0
        const val DEFAULT_STATE = 0
        /**
         * hasPermission false: only the no-permission layout shows, canEdit and isEmptyList are
         * ignored, and addFertilizerButton is hidden. Otherwise canEdit sets
         * the add button and the add-a-product line, and isEmptyList picks the empty state or the
         * list.
         */
        fun applyListState(
            fragment: FertilizerListFragment,
            hasPermission: Boolean,
            canEdit: Boolean,
            isEmptyList: Boolean
        ) {
            // with(fragment) lets the body read the fragment's lateinit views and call getString
            // directly; onCreateView must already have bound those views.
            with(fragment) {
                if (hasPermission) {
                    emptyStateLayoutNoPermission.visibility = View.GONE

                    if (canEdit) {
                        addFertilizerButton.visibility = View.VISIBLE
                        emptyStateText2.visibility = View.VISIBLE
                        // The line's text is set even when the list is not empty, where it stays
                        // hidden inside the hidden empty layout.
                        emptyStateText2.text = getString(R.string.SETUP_PRODUCTS_MANAGE_ADD_A_PRODUCT)
                            .replace("{0}", getString(R.string.SETUP_FERTILIZER))

                        if (isEmptyList) {
                            fragment.showEmptyState()
                        } else {
                            emptyStateLayout.visibility = View.GONE
                            emptyStateLayoutNoPermission.visibility = View.GONE
                            searchView.visibility = View.VISIBLE
                            fertilizerFilterChipGroup.visibility = View.VISIBLE
                            fertilizersRecyclerView.visibility = View.VISIBLE
                        }
                    } else {
                        addFertilizerButton.visibility = View.GONE
                        emptyStateText2.visibility = View.GONE
                        if (isEmptyList) {
                            fragment.showEmptyState()
                        } else {
                            emptyStateLayout.visibility = View.GONE
                            emptyStateLayoutNoPermission.visibility = View.GONE
                            searchView.visibility = View.VISIBLE
                            fertilizerFilterChipGroup.visibility = View.VISIBLE
                            fertilizersRecyclerView.visibility = View.VISIBLE
                        }
                    }

                } else {
                    searchView.visibility = View.GONE
                    fertilizerFilterChipGroup.visibility = View.GONE
                    fertilizersRecyclerView.visibility = View.GONE
                    emptyStateLayout.visibility = View.GONE

                    addFertilizerButton.visibility = View.GONE
                    emptyStateLayoutNoPermission.visibility = View.VISIBLE
                    // The {0} placeholder is filled by a plain string replace, not by getString
                    // format arguments.
                    emptyStateHeadingNoPermission.text = getString(R.string.SETUP_PRODUCTS_NO_VIEW_PERMISSION).replace("{0}",
                        getString(R.string.IWP_FERTILIZERS))
                }
            }
        }
    }

}
