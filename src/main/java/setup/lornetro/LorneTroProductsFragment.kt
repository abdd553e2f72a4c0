/*
 * Shows the current organization's tank mix items in a searchable, filterable list, with separate
 * layouts for an empty list and for missing view permission. onCreate obtains the view model, and
 * it must run before onCreateView because every observer there reads it. onCreateView binds the
 * views and turns view-model flows into LiveData observed with the view lifecycle: filter counts
 * label the chips, permission flags and list size choose visibility through applyListState, and
 * the organization, filters and search query produce the adapter's list. Tapping a row or the add
 * button opens LorneTroDetailFragment. Pull-to-refresh starts a repository sync, and the sync
 * status observer stops the spinner.
 */
package setup.lornetro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.core.view.forEachIndexed
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.permission.ListEditPermission
import app.sync.SyncStatus
import app.lornetro.ArchivedFilterEnabledFlow
import app.lornetro.ListStateCombiner
import app.lornetro.ProductsFilterCountFlow
import app.lornetro.SetupTabProductsLorneTroViewModel
import app.lornetro.LorneTroFilterFunction
import app.lornetro.LorneTroListFlow
import app.lornetro.TankMixesByOrgFlatMap
import app.lornetro.TargetCropsFilterCountFlow
import app.setup.lornetro.LorneTroAdapter
import app.dispatch2.scrollToTop
import app.dispatch4.ChipBinder
import app.handlers.MyOperationViewModelFactory
import app.clientsandfarms.ChipClickListener
import app.lornetro.LorneTroItem as TankMixItem
import setup.tankmix.list.TankMixSelectionListener
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn

/**
 * Implements TankMixSelectionListener so the adapter, which is built with this fragment, can call
 * back into onLorneTroSelected when a row is tapped.
 */
class LorneTroProductsFragment : Fragment(), TankMixSelectionListener {

    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var lorneTroProductsViewModel: SetupTabProductsLorneTroViewModel
    /**
     * This and the private lateinit views below are assigned only in onCreateView, so
     * applyListState and showEmptyState need that to have run first.
     */
    lateinit var lorneTroRecyclerView: RecyclerView
    private lateinit var adapter: LorneTroAdapter
    private lateinit var addLorneTroButton: ExtendedFloatingActionButton
    private lateinit var searchView: SearchView
    private lateinit var lorneTroFilterChipGroup: ChipGroup
    private lateinit var emptyStateLayout: View
    private lateinit var emptyStateHeading: TextView
    private lateinit var emptyStateText1: TextView
    private lateinit var emptyStateText2: TextView
    private lateinit var emptyStateLayoutNoPermission: View
    private lateinit var emptyStateHeadingNoPermission: TextView
    private lateinit var lorneTroSwipeRefresh: SwipeRefreshLayout

    companion object {
        /**
         * A filter count equal to this means no filter is active in that group, so the chip shows
         * its plain label.
         */
        private const val NO_RESULT = 0

        /** The state the Java observers read as the fragment's default (unused there). */
        const val DEFAULT_STATE = 0

        /**
         * Lives in the companion, so it takes the fragment as a parameter and can still reach its
         * private views. For example, showContentShell true, showAddButton false and isEmpty true
         * hide the add button and the second empty-state line, then showEmptyState hides search,
         * chips and list. When showContentShell is false, the other two flags are not read.
         */
        private fun applyListState(
            view: LorneTroProductsFragment,
            showContentShell: Boolean,
            showAddButton: Boolean,
            isEmpty: Boolean
        ) {
            // A false value is the no-view-permission branch: only the permission layout stays
            // visible.
            if (showContentShell) {
                view.emptyStateLayoutNoPermission.visibility = View.GONE
                if (showAddButton) {
                    view.addLorneTroButton.visibility = View.VISIBLE
                    view.emptyStateText2.visibility = View.VISIBLE
                    // The string resource carries a {0} placeholder, filled with the product type
                    // name.
                    view.emptyStateText2.text = view.getString(R.string.SETUP_PRODUCTS_MANAGE_ADD_A_PRODUCT)
                        .replace("{0}", view.getString(R.string.SETUP_LORNETRO))
                    // showEmptyState leaves the add button and second text alone, so the values
                    // set just above stay in effect.
                    if (isEmpty) view.showEmptyState()
                    else {
                        view.emptyStateLayout.visibility = View.GONE
                        view.emptyStateLayoutNoPermission.visibility = View.GONE
                        view.searchView.visibility = View.VISIBLE
                        view.lorneTroFilterChipGroup.visibility = View.VISIBLE
                        view.lorneTroRecyclerView.visibility = View.VISIBLE
                    }
                } else {
                    view.addLorneTroButton.visibility = View.GONE
                    view.emptyStateText2.visibility = View.GONE
                    if (isEmpty) view.showEmptyState()
                    else {
                        view.emptyStateLayout.visibility = View.GONE
                        view.emptyStateLayoutNoPermission.visibility = View.GONE
                        view.searchView.visibility = View.VISIBLE
                        view.lorneTroFilterChipGroup.visibility = View.VISIBLE
                        view.lorneTroRecyclerView.visibility = View.VISIBLE
                    }
                }
            } else {
                // Every list control and the normal empty layout are hidden; only the permission
                // layout is shown.
                view.addLorneTroButton.visibility = View.GONE
                view.searchView.visibility = View.GONE
                view.lorneTroFilterChipGroup.visibility = View.GONE
                view.lorneTroRecyclerView.visibility = View.GONE
                view.emptyStateLayout.visibility = View.GONE
                view.emptyStateLayoutNoPermission.visibility = View.VISIBLE
                // The {0} in the permission heading is filled with the tank mixes label.
                val heading = view.getString(R.string.SETUP_PRODUCTS_NO_VIEW_PERMISSION)
                    .replace("{0}", view.getString(R.string.TANK_MIXES))
                view.emptyStateHeadingNoPermission.text = heading
            }
        }
    }

    /**
     * Passes the item id under "title"; the add button uses the same key with an empty string, so
     * both paths open the same detail fragment.
     */
    override fun onLorneTroSelected(lorneTroItem: TankMixItem) {

        val lorneTroID = lorneTroItem.id
        val args = Bundle()
        args.putString("title", lorneTroID)
        val lorneTroDetailFragment = LorneTroDetailFragment()
        lorneTroDetailFragment.arguments = args
        lorneTroDetailFragment.show(parentFragmentManager, LorneTroDetailFragment::class.simpleName)

    }

    /**
     * The ViewModelProvider is scoped to this fragment, so the same view model is returned after a
     * configuration change. The cast throws ClassCastException if the application is not a
     * MyOperationApplication.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Obtain the application context from the fragment
        val application = requireContext().applicationContext as MyOperationApplication

        // Create the ViewModel factory
        val factory = MyOperationViewModelFactory(application)

        // Get an instance of the ViewModel using the factory
        lorneTroProductsViewModel = ViewModelProvider(this, factory).get(SetupTabProductsLorneTroViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // All views are looked up inside this inflated tree, so the view ids must exist in this
        // layout.
        val tabView = inflater.inflate(R.layout.setup_tab_products_lornetro_list, null)

        searchView = tabView.findViewById(R.id.setup_tab_tank_mix_products_list_search)
        lorneTroFilterChipGroup = tabView.findViewById(R.id.setup_tab_tank_mix_products_list_filter_chip_group)
        val productsFilterChip = tabView.findViewById<Chip>(R.id.setup_tab_tank_mix_products_list_products_chip)
        val targetCropsFilterChip = tabView.findViewById<Chip>(R.id.setup_tab_tank_mix_products_list_target_crops_chip)
        val archivedFilterChip = tabView.findViewById<Chip>(R.id.setup_tab_tank_mix_products_list_archived_chip)
        lorneTroRecyclerView = tabView.findViewById(R.id.setup_tab_tank_mix_products_list_content)
        emptyStateLayout = tabView.findViewById(R.id.setup_tab_products_lornetro_empty_state_view)
        emptyStateHeading = emptyStateLayout.findViewById(R.id.manage_products_text)
        emptyStateText1 = emptyStateLayout.findViewById(R.id.no_products_added_text)
        emptyStateText2 = emptyStateLayout.findViewById(R.id.add_product_text)
        emptyStateLayoutNoPermission = tabView.findViewById(R.id.setup_tab_products_tank_mix_no_permission_empty_state_view)
        emptyStateHeadingNoPermission = emptyStateLayoutNoPermission.findViewById(R.id.products_permission_heading)
        lorneTroSwipeRefresh = tabView.findViewById(R.id.lorneTroSwipeRefresh)
        adapter = LorneTroAdapter(this)
        addLorneTroButton = tabView.findViewById(R.id.setup_tab_tank_mix_products_list_add)

        adapter = LorneTroAdapter(this)
        // Tells RecyclerView that adapter changes do not alter its own size, which lets it skip
        // relayout of the whole view.
        lorneTroRecyclerView.setHasFixedSize(true)
        lorneTroRecyclerView.addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
        lorneTroRecyclerView.setAdapter(adapter)

        // Each chip's index is its position in the ChipGroup, so reordering chips in the layout
        // changes the index that both listeners receive. The archived chip is also passed to every
        // ChipClickListener.
        lorneTroFilterChipGroup.forEachIndexed { index, child ->
            (child as Chip).setOnClickListener(
                ChipClickListener(
                    child,
                    archivedFilterChip,
                    this,
                    index
                )
            )
            // The close icon gets its own listener, built with the same index as the click
            // listener.
            child.setOnCloseIconClickListener(
                RowClickListener(
                    index,
                    this
                )
            )
        }

        // A count of 0 binds the plain PRODUCTS label with both flags false. Any other count, for
        // example 3, binds R.string.filter_chip formatted with 3 and PRODUCTS, with both flags
        // true. A null count is not equal to NO_RESULT, so it takes the second branch.
        val observeProductsFilterChipCount = { it: Int?  ->
            val result = it
            if (result == NO_RESULT) {
                ChipBinder.bindChip(productsFilterChip, context?.getString(R.string.PRODUCTS), false, false)
            } else {
                ChipBinder.bindChip(productsFilterChip, context?.getString(R.string.filter_chip, result, context?.getString(R.string.PRODUCTS)), true, true)
            }
        }
        lorneTroProductsViewModel.apply {
            val filterRepository = this.filterRepository
            // The screen key "setupProductTankMixes" and the group key "products" are used again
            // when the list is filtered, so the chip count and the list read the same stored
            // filters.
            val filter = filterRepository.observeFilters("setupProductTankMixes", "products")
            ProductsFilterCountFlow(filter).asLiveData()
                .observe(viewLifecycleOwner, { observeProductsFilterChipCount(it) })
        }

        // Same rule as the products chip, using the TARGET_CROPS label.
        val observeTargetCropFilterChipCount = {it: Int?  ->
            val result = it
            if (result == NO_RESULT) {
                ChipBinder.bindChip(targetCropsFilterChip, context?.getString(R.string.TARGET_CROPS), false, false)
            } else {
                ChipBinder.bindChip(targetCropsFilterChip, context?.getString(R.string.filter_chip, result, context?.getString(R.string.TARGET_CROPS)), true, true)
            }
        }
        lorneTroProductsViewModel.apply {
            val filterRepository = this.filterRepository
            val filter = filterRepository.observeFilters("setupProductTankMixes", "target_crops")
            TargetCropsFilterCountFlow(filter).asLiveData()
                .observe(viewLifecycleOwner, { observeTargetCropFilterChipCount(it) })
        }

        // The close icon and the selected state always match the archived flag.
        val observeArchivedFilterChipState = { result: Boolean ->
            when (result) {
                true -> {
                    archivedFilterChip.isCloseIconVisible = true
                    archivedFilterChip.isSelected = true
                }
                else -> {
                    archivedFilterChip.isCloseIconVisible = false
                    archivedFilterChip.isSelected = false
                }
            }
        }
        lorneTroProductsViewModel.apply {
            val filterRepository = this.filterRepository
            val filter = filterRepository.observeFilters("setupProductTankMixes", "archived")
            ArchivedFilterEnabledFlow(filter).asLiveData()
                .observe(viewLifecycleOwner, { observeArchivedFilterChipState(it) })
        }
        // Maps each permission-and-size state to applyListState flags. The no-permission case and
        // the else case (including null) both have showContentShell false, so they look the same
        // on screen.
        val emptyStateObserver: (ListEditPermission?) -> Unit = {
            when (it) {
                ListEditPermission.EMPTY_NON_EMPTY_LIST_NO_PERMISSION -> applyListState(
                    this,
                    showContentShell = false,
                    showAddButton = false,
                    isEmpty = true
                )
                ListEditPermission.EMPTY_LIST_CAN_EDIT -> applyListState(
                    this,
                    showContentShell = true,
                    showAddButton = true,
                    isEmpty = true
                )
                ListEditPermission.NON_EMPTY_LIST_CAN_EDIT -> applyListState(
                    this,
                    showContentShell = true,
                    showAddButton = true,
                    isEmpty = false
                )
                ListEditPermission.EMPTY_LIST_CANNOT_EDIT_CAN_VIEW -> applyListState(
                    this,
                    showContentShell = true,
                    showAddButton = false,
                    isEmpty = true
                )
                ListEditPermission.NON_EMPTY_LIST_CANNOT_EDIT_CAN_VIEW -> applyListState(
                    this,
                    showContentShell = true,
                    showAddButton = false,
                    isEmpty = false
                )
                else -> applyListState(
                    this,
                    showContentShell = false,
                    showAddButton = false,
                    isEmpty = false
                )
            }
        }

        // combine emits only after all three flows have emitted once, then again whenever any of
        // them changes. Only the list's size is passed to ListStateCombiner.
        val combinedObserver = combine(
            lorneTroProductsViewModel.viewListTankMixes,
            lorneTroProductsViewModel.createEditDeleteTankMixes,
            lorneTroProductsViewModel.orgTankMixes,
            { canView, canEdit, list -> ListStateCombiner()(canView, canEdit, list.size) }
        ).asLiveData()
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so no
        // update reaches views from an earlier onCreateView.
        combinedObserver.observe(viewLifecycleOwner, { emptyStateObserver(it) })

        lorneTroProductsViewModel.apply {
            val productsFilter = this.filterRepository.observeFilters("setupProductTankMixes", "products")
            val targetCropsFilter = this.filterRepository.observeFilters("setupProductTankMixes", "target_crops")
            val id = this.selectedOrgId

            // flatMapLatest cancels the previous organization's tank mix flow when the selected id
            // changes, so only the current organization's items reach the filter.
            // LorneTroFilterFunction receives the latest value from each of the four inputs.
            val output = combine(
                id.flatMapLatest { TankMixesByOrgFlatMap(this)(it) },
                productsFilter,
                targetCropsFilter,
                this.searchQuery,
                LorneTroFilterFunction()::invoke
            )

            // flowOn moves the upstream work to the io dispatcher, while asLiveData delivers
            // results to the observer on the main thread.
            LorneTroListFlow(this, output).flowOn(dispatcherProvider.io()).asLiveData()
                .observe(this@LorneTroProductsFragment.viewLifecycleOwner) {
                    // After each new list is submitted, the list scrolls back to the top, so
                    // changed filter or search results are shown from their first row.
                    adapter.submitList(it)
                    lorneTroRecyclerView.scrollToTop(lifecycleScope)
                }
        }

        // Opens the detail fragment with an empty "title", the same key that onLorneTroSelected
        // fills with an item id.
        addLorneTroButton.setOnClickListener{

            val lorneTroID = ""
            val args = Bundle()
            args.putString("title", lorneTroID)
            val lorneTroDetailFragment = LorneTroDetailFragment()
            lorneTroDetailFragment.arguments = args
            lorneTroDetailFragment.show(parentFragmentManager, LorneTroDetailFragment::class.simpleName)

        }

        // Both callbacks write into searchQuery, which is one input of the list combine above, so
        // each keystroke refilters the list. A null query becomes "". Returning false leaves
        // SearchView's default handling in place.
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                lorneTroRecyclerView.scrollToTop(lifecycleScope)
                lorneTroProductsViewModel.searchQuery.value = query ?: ""
                return false
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                lorneTroRecyclerView.scrollToTop(lifecycleScope)
                lorneTroProductsViewModel.searchQuery.value = newText ?: ""
                return false
            }
        })
        // Refresh syncs the current organization's tank mixes; the spinner stops once the sync
        // status below reports an end. Without a current organization nothing is synced and the
        // spinner stops at once.
        lorneTroSwipeRefresh.setOnRefreshListener {
            val orgId = lorneTroProductsViewModel.application.getCurrentOrg()?.id
            if (orgId != null) lorneTroProductsViewModel.lorneTroRepository.sync(orgId)
            else lorneTroSwipeRefresh.isRefreshing = false
        }
        // Only the two end statuses stop the spinner; any other status leaves it running.
        lorneTroProductsViewModel.lorneTroRepository.syncStatus.observe(viewLifecycleOwner) {
            if (it == SyncStatus.SYNC_SUCCESS || it == SyncStatus.SYNC_FAILURE) {
                if (lorneTroSwipeRefresh.isRefreshing) {
                    lorneTroSwipeRefresh.setRefreshing(false)
                }
            }
        }
        return tabView
    }

    /**
     * Hides search, chips and list, shows the empty layout, and fills its heading and first line
     * by putting the tank mixes label into each {0} placeholder.
     */
    private fun showEmptyState() {
        searchView.visibility = View.GONE
        lorneTroFilterChipGroup.visibility = View.GONE
        lorneTroRecyclerView.visibility = View.GONE
        emptyStateLayout.visibility = View.VISIBLE
        val heading = getString(R.string.SETUP_PRODUCTS_MANAGE).replace("{0}", getString(R.string.TANK_MIXES))
        emptyStateHeading.text = heading
        val text1 = getString(R.string.SETUP_PRODUCTS_MANAGE_NO_PRODUCTS).replace("{0}", getString(R.string.TANK_MIXES))
        emptyStateText1.text = text1
    }
}
