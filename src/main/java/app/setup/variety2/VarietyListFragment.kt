/*
 * Shows the organisation's varieties in a searchable, filterable list, with pull-to-refresh and
 * separate empty and no-permission states. onCreate must run first, because onCreateView reads the
 * view model it obtains. onCreateView then binds the views and observes view-model flows as
 * LiveData tied to the view lifecycle, so every observer stops when the view is destroyed. The
 * permission and filter flows choose which views are visible through updateEmptyState, and the
 * variety flow fills the adapter. Filter counts relabel the chips, and search text is written back
 * into the view model's searchQuery.
 */
package app.setup.variety2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.archive.ui.ChipFilterClickListener
import app.archive.ui.TabClickListener
import app.dispatch2.scrollToTop
import app.dispatch4.ActionClickListener
import app.dispatch4.ChipBinder
import app.handlers.MyOperationViewModelFactory
import app.permission.ListEditPermission
import app.setup.variety.ArchivedFilterEnabledFlow
import app.setup.variety.BrandFilterCountFlow
import app.setup.variety.CropFilterCountFlow
import app.setup.variety.ListStateCombiner
import app.setup.variety.ProductsVarietyAdapter
import app.setup.variety.ProductsVarietyUiModel
import app.setup.variety.SetupTabProductsVarietiesViewModel
import app.setup.variety.VarietyListFlatMapper
import app.setup.varietylist.VarietyListView
import app.sync.SyncStatus
import app.ui.callbacks.CallbackAdapter
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest

/**
 * Passes itself as the VarietyListView to the adapter and to the chip, button and refresh
 * listeners, so they call back into this fragment.
 */
class VarietyListFragment : Fragment(), VarietyListView {

    /**
     * Set in onCreate and read throughout onCreateView, so touching it before onCreate throws
     * UninitializedPropertyAccessException.
     */
    lateinit var varietiesViewModel: SetupTabProductsVarietiesViewModel
    lateinit var varietyRecyclerView: RecyclerView
    private lateinit var adapter: ProductsVarietyAdapter
    private lateinit var searchView: SearchView
    private lateinit var varietyFilterChipGroup: ChipGroup
    private lateinit var addVarietyButton: ExtendedFloatingActionButton
    private lateinit var emptyStateLayout: View
    private lateinit var emptyStateHeading: TextView
    private lateinit var emptyStateText1: TextView
    private lateinit var emptyStateText2: TextView
    private lateinit var emptyStateLayoutNoPermission: View
    private lateinit var emptyStateHeadingNoPermission: TextView
    lateinit var varietySwipeRefresh: SwipeRefreshLayout

    companion object {
        /**
         * Filter count meaning no active crop or brand filter: that chip shows its plain label, is
         * unselected and has no close icon.
         */
        const val DEFAULT_FILTER = 0
    }

    override fun showVarietyDialog(variety: ProductsVarietyUiModel) {
        val varietyId = variety.id
        val args = Bundle()
        // The variety's id is stored under the "title" key, and the dialog is shown on the
        // parent's fragment manager, tagged with its class's simple name.
        args.putString("title", varietyId)
        val fragment = VarietyDetailFragment()
        fragment.arguments = args
        fragment.show(parentFragmentManager, VarietyDetailFragment::class.simpleName)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val app = requireContext().applicationContext as MyOperationApplication
        val factory = MyOperationViewModelFactory(app)
        // Scoping the provider to this fragment keeps the same view model across configuration
        // changes. The factory receives the application instance.
        varietiesViewModel = ViewModelProvider(this, factory)[SetupTabProductsVarietiesViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val root = inflater.inflate(R.layout.setup_tab_products_variety_list, null)
        varietyFilterChipGroup =
            root.findViewById(R.id.setup_tab_variety_products_list_filter_chip_group)
        val cropChip = root.findViewById<Chip>(R.id.setup_tab_products_variety_crop_chip)
        val brandChip = root.findViewById<Chip>(R.id.setup_tab_products_variety_brand_chip)
        val archivedChip = root.findViewById<Chip>(R.id.setup_tab_products_variety_archived_chip)

        addVarietyButton = root.findViewById(R.id.setup_tab_variety_products_list_add)
        searchView = root.findViewById(R.id.setup_tab_variety_products_list_search)
        varietyRecyclerView = root.findViewById(R.id.setup_tab_variety_products_list_content)
        emptyStateLayout = root.findViewById(R.id.setup_tab_products_variety_empty_state_view)
        emptyStateHeading = emptyStateLayout.findViewById(R.id.manage_products_text)
        emptyStateText1 = emptyStateLayout.findViewById(R.id.no_products_added_text)
        emptyStateText2 = emptyStateLayout.findViewById(R.id.add_product_text)
        emptyStateLayoutNoPermission =
            root.findViewById(R.id.setup_tab_products_variety_no_permission_empty_state_view)
        emptyStateHeadingNoPermission =
            emptyStateLayoutNoPermission.findViewById(R.id.products_permission_heading)
        varietySwipeRefresh = root.findViewById(R.id.varietySwipeRefresh)

        // The adapter gets this fragment as its VarietyListView, which lets a row open
        // showVarietyDialog.
        adapter = ProductsVarietyAdapter(this)
        varietyRecyclerView.apply {
            setHasFixedSize(true)
            addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
            adapter = this@VarietyListFragment.adapter
        }

        // combine emits only after all three sources have emitted once, then again whenever any of
        // them changes. Only the size of the filter list is used here, as the empty-or-not signal
        // for ListStateCombiner.
        val canEditListFlow =
            combine(
                varietiesViewModel.viewProductListPermission,
                varietiesViewModel.createEditDeletePermission,
                varietiesViewModel.varietyFilters,
                { canView, canEdit, list -> ListStateCombiner(canView, canEdit, list.size).combine() }
            ).asLiveData()

        // Each permission state maps to (canView, canEdit, isEmpty). For example,
        // EMPTY_LIST_CANNOT_EDIT_CAN_VIEW gives (true, false, true), which hides the add button
        // and shows the no-varieties layout.
        canEditListFlow.observe(viewLifecycleOwner) { permission ->
            when (permission) {
                ListEditPermission.EMPTY_LIST_CAN_EDIT -> updateEmptyState(true, true, true)
                ListEditPermission.EMPTY_LIST_CANNOT_EDIT_CAN_VIEW -> updateEmptyState(true, false, true)
                ListEditPermission.NON_EMPTY_LIST_CANNOT_EDIT_CAN_VIEW -> updateEmptyState(true, false, false)
                ListEditPermission.NON_EMPTY_LIST_CAN_EDIT -> updateEmptyState(true, true, false)
                // Because canView is false here, updateEmptyState ignores the other two flags, so
                // this case and the else branch both show only the no-permission layout.
                ListEditPermission.EMPTY_NON_EMPTY_LIST_NO_PERMISSION -> updateEmptyState(false, false, true)
                else -> updateEmptyState(false, false, false)
            }
        }

        // flatMapLatest drops the varieties flow of the previous organisation whenever a new org
        // id arrives, so stale lists from an earlier org are not delivered.
        val varietiesFlow =
            varietiesViewModel.selectedOrgId().flatMapLatest(
                VarietyListFlatMapper(varietiesViewModel)::varietiesFor
            ).asLiveData()

        // Every emission replaces the whole list and scrolls back to the first row.
        varietiesFlow.observe(viewLifecycleOwner) { varieties ->
            adapter.submitList(varieties)
            varietyRecyclerView.scrollToTop(lifecycleScope)
        }

        // Wire click and close-icon listeners of the filter chips
        val chips = varietyFilterChipGroup.childCount
        // Each child of the group must be a Chip, or the cast throws ClassCastException. Every
        // chip's listeners get its own index, and the archived chip is shared by all of them.
        for (childIndex in 0 until chips) {
            val chip = varietyFilterChipGroup.getChildAt(childIndex) as Chip
            chip.setOnClickListener(
                ChipFilterClickListener(
                    chip,
                    archivedChip,
                    this,
                    childIndex, 1
                )
            )
            chip.setOnCloseIconClickListener(
                TabClickListener(
                    this,
                    childIndex, 1
                )
            )
        }
        // Filters are read for the "setupTabProductsVarieties" screen under the field name
        // "crop_name". The brand and archived chips below use the same pattern.
        val cropFiltersFlow =
            varietiesViewModel.filterRepository.observeFilters("setupTabProductsVarieties", "crop_name")
        CropFilterCountFlow(cropFiltersFlow)
            .asLiveData()
            .observe(viewLifecycleOwner) { filterCount ->
                val labelName =
                    if (filterCount == DEFAULT_FILTER) {
                        // context is null once the fragment is detached. In that case the label
                        // passed to bindChip is null.
                        context?.getString(R.string.CROP)
                    } else {
                        context?.getString(
                            R.string.filter_chip,
                            filterCount,
                            context?.getString(R.string.CROP)
                        )
                    }
                cropChip.bindChip(labelName, filterCount != DEFAULT_FILTER, filterCount != DEFAULT_FILTER)
            }

        val brandFiltersFlow =
            varietiesViewModel.filterRepository.observeFilters("setupTabProductsVarieties", "brand_name")
        BrandFilterCountFlow(brandFiltersFlow)
            .asLiveData()
            .observe(viewLifecycleOwner) { filterCount ->
                val labelName =
                    if (filterCount == DEFAULT_FILTER) {
                        context?.getString(R.string.BRAND)
                    } else {
                        context?.getString(
                            R.string.filter_chip,
                            filterCount,
                            context?.getString(R.string.BRAND)
                        )
                    }
                brandChip.bindChip(labelName, filterCount != DEFAULT_FILTER, filterCount != DEFAULT_FILTER)
            }

        val archivedFiltersFlow =
            varietiesViewModel.filterRepository.observeFilters("setupTabProductsVarieties", "archived")
        ArchivedFilterEnabledFlow(archivedFiltersFlow)
            .asLiveData()
            .observe(viewLifecycleOwner) { isEnabled ->
                if (isEnabled) {
                    archivedChip.isCloseIconVisible = true
                    archivedChip.isSelected = true
                } else {
                    archivedChip.isCloseIconVisible = false
                    archivedChip.isSelected = false
                }
            }

        // Typing and submitting both reset the scroll and push the text into searchQuery, and a
        // null query is stored as an empty string. Returning false keeps SearchView's default
        // handling.
        searchView.setOnQueryTextListener(
            object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String?): Boolean {
                    varietyRecyclerView.scrollToTop(this@VarietyListFragment.lifecycleScope)
                    varietiesViewModel.searchQuery.value = query.orEmpty()
                    return false
                }

                override fun onQueryTextChange(newText: String?): Boolean {
                    varietyRecyclerView.scrollToTop(this@VarietyListFragment.lifecycleScope)
                    varietiesViewModel.searchQuery.value = newText.orEmpty()
                    return false
                }
            }
        )

        addVarietyButton.setOnClickListener(ActionClickListener(this, 17))
        // The refresh listener is an adapter around this fragment. The sync-status observer below
        // stops the spinner.
        varietySwipeRefresh.setOnRefreshListener(CallbackAdapter(this))

        // Observed with viewLifecycleOwner, so it ends with the view. Only SYNC_SUCCESS
        // and SYNC_FAILURE end the pull-to-refresh spinner, so any other status leaves it
        // spinning.
        varietiesViewModel.varietyRepository.syncStatus.observe(viewLifecycleOwner) { syncStatus ->
            if (syncStatus == SyncStatus.SYNC_SUCCESS || syncStatus == SyncStatus.SYNC_FAILURE) {
                if (varietySwipeRefresh.isRefreshing) {
                    varietySwipeRefresh.isRefreshing = false
                }
            }
        }
        return root
    }

    /**
     * When canView is false, everything except the no-permission layout is hidden, whatever the
     * other two flags say. When canView is true, canEdit decides whether the add button and the
     * second empty-state line appear, and isListEmpty picks between the no-varieties layout and
     * the search, chips and list.
     */
    private fun updateEmptyState(userCanViewList: Boolean, userCanEditList: Boolean, isListEmpty: Boolean) {
        if (userCanViewList) {
            emptyStateLayoutNoPermission.visibility = View.GONE
            if (userCanEditList) {
                addVarietyButton.visibility = View.VISIBLE
                emptyStateText2.visibility = View.VISIBLE
                // Fills the "{0}" placeholder by plain text replacement rather than by format
                // arguments.
                emptyStateText2.text =
                    getString(R.string.SETUP_PRODUCTS_MANAGE_ADD_A_PRODUCT)
                        .replace("{0}", getString(R.string.SETUP_VARIETY))
                if (isListEmpty) {
                    // showNoVarieties leaves the add button and second line as set just above, so
                    // an editor still sees how to add a variety.
                    showNoVarieties()
                } else {
                    emptyStateLayout.visibility = View.GONE
                    emptyStateLayoutNoPermission.visibility = View.GONE
                    searchView.visibility = View.VISIBLE
                    varietyFilterChipGroup.visibility = View.VISIBLE
                    varietyRecyclerView.visibility = View.VISIBLE
                }
            } else {
                addVarietyButton.visibility = View.GONE
                emptyStateText2.visibility = View.GONE
                if (isListEmpty) {
                    // Here the add button and second line were hidden just above, so the viewer
                    // sees the empty message without the add prompt.
                    showNoVarieties()
                } else {
                    emptyStateLayout.visibility = View.GONE
                    emptyStateLayoutNoPermission.visibility = View.GONE
                    searchView.visibility = View.VISIBLE
                    varietyFilterChipGroup.visibility = View.VISIBLE
                    varietyRecyclerView.visibility = View.VISIBLE
                }
            }
        } else {
            // no permission to view
            addVarietyButton.visibility = View.GONE
            searchView.visibility = View.GONE
            varietyFilterChipGroup.visibility = View.GONE
            varietyRecyclerView.visibility = View.GONE
            emptyStateLayout.visibility = View.GONE
            emptyStateLayoutNoPermission.visibility = View.VISIBLE
            // The no-permission heading uses the same "{0}" replacement, with the varieties label.
            emptyStateHeadingNoPermission.text =
                getString(R.string.SETUP_PRODUCTS_NO_VIEW_PERMISSION)
                    .replace("{0}", getString(R.string.IWP_VARIETIES))
        }
    }

    /**
     * Hides search, chips and list, and shows the empty layout with its heading and first line
     * filled in. It does not touch the add button or the second line, so their visibility stays as
     * the caller set it.
     */
    private fun showNoVarieties() {
        searchView.visibility = View.GONE
        varietyFilterChipGroup.visibility = View.GONE
        varietyRecyclerView.visibility = View.GONE
        emptyStateLayout.visibility = View.VISIBLE
        emptyStateHeading.text =
            getString(R.string.SETUP_PRODUCTS_MANAGE).replace("{0}", getString(R.string.IWP_VARIETIES))
        emptyStateText1.text =
            getString(R.string.SETUP_PRODUCTS_MANAGE_NO_PRODUCTS).replace("{0}", getString(R.string.IWP_VARIETIES))
    }
}

/**
 * Extension that lets each filter observer bind a chip by forwarding the receiver, label and both
 * flags to ChipBinder.bindChip.
 */
private fun Chip.bindChip(label: String?, showClose: Boolean, selected: Boolean) =
    ChipBinder.bindChip(this, label, showClose, selected)
