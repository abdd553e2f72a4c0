/*
 * Shows the chemical product list for the selected organisation and keeps the screen in step with
 * the view model's flows. onCreate builds the ChemicalsViewModel through the app-wide factory.
 * onCreateView then binds the views and subscribes, against the view lifecycle, to four sources: a
 * combined permission and list-size state that drives updateVisibility, the per-organisation list
 * that feeds the adapter, filter counts that relabel the chips, and a sync signal that stops the
 * refresh spinner. Search text flows into the view model's searchQueryState, and tapping a row
 * opens ChemicalDetailFragment as a dialog.
 */
package app.chemicals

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
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import app.dispatch2.scrollToTop
import app.dispatch4.ChipBinder
import app.ui2.ClickHandler
import app.handlers.MyOperationViewModelFactory
import app.permission.ListEditPermission
import setup_tab.products.chemical.ChemicalItemClickListener
import setup_tab.products.chemical.ArchivedFilterEnabledFlow
import setup_tab.products.chemical.BrandFilterCountFlow
import setup_tab.products.chemical.ChemicalUiModel
import setup_tab.products.chemical.ChemicalsListAdapter
import setup_tab.products.chemical.ChemicalsListFetcher
import setup_tab.products.chemical.ChemicalsViewModel
import setup_tab.products.chemical.ListStateCombiner
import setup_tab.products.chemical.TypeFilterCountFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest

/**
 * Implements ChemicalItemClickListener so the adapter, which is built with this fragment, can call
 * back into showChemicalDialog.
 */
class ChemicalProductsFragment : Fragment(), ChemicalItemClickListener {

    companion object {
        /**
         * A filter count of 0 means no active filter: the type or brand chip then shows only its
         * plain label, unselected and without a close icon.
         */
        const val DEFAULT_VALUE = 0
    }
    /**
     * viewModel is assigned in onCreate and every view field in onCreateView; reading any of them
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: ChemicalsViewModel
    lateinit var chemicalsRecyclerView: RecyclerView
    lateinit var adapter: ChemicalsListAdapter
    lateinit var addChemicalButton: ExtendedFloatingActionButton
    lateinit var searchView : SearchView
    lateinit var chemicalFilterChipGroup: ChipGroup
    lateinit var emptyStateLayout: View
    lateinit var emptyStateHeading: TextView
    lateinit var emptyStateText1: TextView
    lateinit var emptyStateText2: TextView
    lateinit var emptyStateLayoutNoPermission: View
    lateinit var emptyStateHeadingNoPermission: TextView
    lateinit var chemicalSwipeRefresh: SwipeRefreshLayout

    /**
     * Only the chemical's id is passed, stored under the "title" key, and the dialog is shown on
     * the parent fragment manager, tagged with the detail fragment's simple class name.
     */
    override fun showChemicalDialog(chemical: ChemicalUiModel) {
        val bundle = Bundle()

        val chemicalIdBundle = chemical.id
        bundle.putString("title", chemicalIdBundle)

        val chemicalDetailDialog = ChemicalDetailFragment()
        chemicalDetailDialog.arguments = bundle
        chemicalDetailDialog.show(parentFragmentManager, ChemicalDetailFragment::class.simpleName)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val app = requireContext().applicationContext as MyOperationApplication
        val factory = MyOperationViewModelFactory(app)
        // Scoped to this fragment, so the same instance survives configuration changes and is read
        // by every subscription made in onCreateView.
        viewModel = ViewModelProvider(this, factory)[ChemicalsViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.setup_tab_products_chemicals_list, null)


        // Views are kept in fields because updateVisibility and showEmptyState toggle them later
        // from observers; the empty-state texts are looked up inside their own layouts.
        chemicalFilterChipGroup = view.findViewById(R.id.setup_tab_products_chemical_filter_chip_group)
        val typeFilterChip: Chip = view.findViewById(R.id.setup_tab_products_chemical_list_type_chip)
        val brandFilterChip: Chip = view.findViewById(R.id.setup_tab_products_chemical_list_brand_chip)
        val archivedFilterChip: Chip = view.findViewById(R.id.setup_tab_products_chemical_list_archived_chip)
        addChemicalButton= view.findViewById(R.id.setup_tab_chemical_products_list_add)
        searchView = view.findViewById(R.id.setup_tab_chemical_products_list_search)
        chemicalsRecyclerView= view.findViewById(R.id.setup_tab_chemical_products_list_content)
        emptyStateLayout = view.findViewById(R.id.setup_tab_products_chemical_empty_state_view)
        emptyStateHeading = emptyStateLayout.findViewById(R.id.manage_products_text)
        emptyStateText1 = emptyStateLayout.findViewById(R.id.no_products_added_text)
        emptyStateText2 = emptyStateLayout.findViewById(R.id.add_product_text)
        emptyStateLayoutNoPermission = view.findViewById(R.id.setup_tab_products_chemical_no_permission_empty_state_view)
        emptyStateHeadingNoPermission = emptyStateLayoutNoPermission.findViewById(R.id.products_permission_heading)
        chemicalSwipeRefresh = view.findViewById(R.id.chemicalSwipeRefresh)

        adapter = ChemicalsListAdapter(this)
        chemicalsRecyclerView.setHasFixedSize(true)
        chemicalsRecyclerView.addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
        chemicalsRecyclerView.adapter = adapter


        // combine emits only after all three flows have emitted at least once, then again whenever
        // any of them changes; the combiner receives only the list size, not its contents.
        combine(
            viewModel.viewListAllowedFlow,
            viewModel.createEditDeleteAllowedFlow,
            viewModel.chemicalsFlow,
            { canView, canEdit, list -> ListStateCombiner.combine(canView, canEdit, list.size) }
        ).asLiveData().observe(viewLifecycleOwner) { permissionAndListEmptyState ->
            when (permissionAndListEmptyState) {
                // Each state maps to three flags, for example EMPTY_LIST_CANNOT_EDIT_CAN_VIEW
                // becomes (true, false, true): no add button, and the empty state without the
                // add-a-product line.
                ListEditPermission.EMPTY_NON_EMPTY_LIST_NO_PERMISSION -> {

                    updateVisibility(hasPermission = false, canEdit = false, isEmpty = true)
                }
                ListEditPermission.EMPTY_LIST_CAN_EDIT -> {
                    updateVisibility(hasPermission = true, canEdit = true, isEmpty = true)
                }
                ListEditPermission.NON_EMPTY_LIST_CAN_EDIT -> {
                    updateVisibility(hasPermission = true, canEdit = true, isEmpty = false)
                }
                ListEditPermission.EMPTY_LIST_CANNOT_EDIT_CAN_VIEW -> {
                    updateVisibility(hasPermission = true, canEdit = false, isEmpty = true)
                }
                ListEditPermission.NON_EMPTY_LIST_CANNOT_EDIT_CAN_VIEW -> {
                    updateVisibility(hasPermission = true, canEdit = false, isEmpty = false)
                }
                else -> {
                    // With hasPermission false, isEmpty is ignored, so any unlisted state shows
                    // the same no-permission screen as the first branch.
                    updateVisibility(hasPermission = false, canEdit = false, isEmpty = false)
                }
            }
        }

        // flatMapLatest cancels the fetch for the previous organisation when a new one is
        // selected, so an old, slower list cannot overwrite the current one; each list that
        // arrives is submitted and the view scrolls to the top.
        viewModel.selectedOrgIdFlow().flatMapLatest(ChemicalsListFetcher(viewModel)::fetch)
            .asLiveData().observe(viewLifecycleOwner) {
                adapter.submitList(it)
                chemicalsRecyclerView.scrollToTop(lifecycleScope)
            }

        // Every child of the chip group is cast to Chip, so a child of any other type throws
        // ClassCastException; the index i is handed to both listeners to tell the chips apart.
        for (i in 0 until chemicalFilterChipGroup.childCount) {
            val chip = chemicalFilterChipGroup.getChildAt(i) as Chip
            chip.setOnClickListener(ChipClickListener(chip, archivedFilterChip, this, i))
            chip.setOnCloseIconClickListener(ActionClickListener(i, this))
        }

        // Counts come from the "type" filter of the "setupTabProductsChemicals" screen; a count of
        // 3, for example, formats R.string.filter_chip with 3 and the Type label, and the chip is
        // shown selected with a close icon.
        TypeFilterCountFlow(viewModel.filterRepository.observeFilters("setupTabProductsChemicals", "type"))
            .asLiveData().observe(viewLifecycleOwner) {
                if (it == DEFAULT_VALUE) {
                    typeFilterChip.bindChip(context?.getString(R.string.TYPE), false, false)
                } else {
                    typeFilterChip.bindChip(
                        context?.getString(R.string.filter_chip, it, context?.getString(R.string.TYPE)),
                        true,
                        true
                    )
                }
            }

        // Same rule as the type chip, driven by the "brand_name" filter.
        BrandFilterCountFlow(viewModel.filterRepository.observeFilters("setupTabProductsChemicals", "brand_name"))
            .asLiveData().observe(viewLifecycleOwner) {
                if (it == DEFAULT_VALUE) {
                    brandFilterChip.bindChip(context?.getString(R.string.BRAND), false, false)
                } else {
                    brandFilterChip.bindChip(
                        context?.getString(
                            R.string.filter_chip,
                            it,
                            context?.getString(R.string.BRAND)
                        ), true, true
                    )
                }
            }

        // The archived chip is a plain on/off state, so the flag drives both its close icon and
        // its selection directly.
        ArchivedFilterEnabledFlow(viewModel.filterRepository.observeFilters("setupTabProductsChemicals", "archived"))
            .asLiveData().observe(viewLifecycleOwner){
                archivedFilterChip.isCloseIconVisible = it
                archivedFilterChip.isSelected = it
            }

        // Both callbacks scroll to the top before storing the text, and orEmpty turns a null query
        // into an empty string; returning false leaves SearchView's own handling in place.
        view.findViewById<SearchView>(R.id.setup_tab_chemical_products_list_search).setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                chemicalsRecyclerView.scrollToTop(lifecycleScope)
                viewModel.searchQueryState.value = query.orEmpty()
                return false
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                chemicalsRecyclerView.scrollToTop(lifecycleScope)
                viewModel.searchQueryState.value = newText.orEmpty()
                return false
            }
        })

        addChemicalButton.setOnClickListener(ClickHandler(this, 14))

        chemicalSwipeRefresh.setOnRefreshListener {
            // With no selected organisation the spinner is cleared at once, and onSwipeRefresh is
            // still called in either case.
            if (viewModel.application.selectedOrgLiveData.value?.id == null) chemicalSwipeRefresh.isRefreshing = false
            viewModel.onSwipeRefresh()
        }
        // The spinner is stopped only when chemicalSyncDone reports true while a refresh is
        // showing; a false or null value leaves it running.
        viewModel.chemicalRepository.chemicalSyncDone.observe(viewLifecycleOwner) { isRefreshing ->
            if (isRefreshing == true && chemicalSwipeRefresh.isRefreshing)
                chemicalSwipeRefresh.isRefreshing = false
        }

        return view
    }

    /**
     * Decides which parts of the screen are visible. With permission, canEdit controls the add
     * button and the add-a-product line, and isEmpty chooses between the empty state and the
     * search, chip and list views. Without permission, only the no-permission layout is shown.
     */
    fun updateVisibility(hasPermission: Boolean, canEdit: Boolean, isEmpty: Boolean) {
        if (hasPermission) {
            emptyStateLayoutNoPermission.visibility = View.GONE

            if (canEdit) {
                addChemicalButton.visibility = View.VISIBLE
                emptyStateText2.visibility = View.VISIBLE
                // "{0}" is swapped with plain String.replace rather than format arguments, so the
                // resource must contain that literal token.
                emptyStateText2.text =
                    getString(R.string.SETUP_PRODUCTS_MANAGE_ADD_A_PRODUCT).replace(
                        "{0}",
                        getString(R.string.SETUP_CHEMICAL)

                    )
                if (isEmpty) {
                    showEmptyState()
                } else {
                    emptyStateLayout.visibility = View.GONE
                    emptyStateLayoutNoPermission.visibility = View.GONE
                    searchView.visibility = View.VISIBLE
                    chemicalFilterChipGroup.visibility = View.VISIBLE
                    chemicalsRecyclerView.visibility = View.VISIBLE
                }
            } else {
                // View-only users lose the add button and the add-a-product line, but otherwise
                // see the same empty or list layout as editors.
                addChemicalButton.visibility = View.GONE
                emptyStateText2.visibility = View.GONE
                if (isEmpty) {
                    showEmptyState()
                } else {
                    emptyStateLayout.visibility = View.GONE
                    emptyStateLayoutNoPermission.visibility = View.GONE
                    searchView.visibility = View.VISIBLE
                    chemicalFilterChipGroup.visibility = View.VISIBLE
                    chemicalsRecyclerView.visibility = View.VISIBLE
                }
            }

        } else {
            // No permission
            addChemicalButton.visibility = View.GONE
            searchView.visibility = View.GONE
            chemicalFilterChipGroup.visibility = View.GONE
            chemicalsRecyclerView.visibility = View.GONE
            emptyStateLayout.visibility = View.GONE
            emptyStateLayoutNoPermission.visibility = View.VISIBLE
            // The heading is rebuilt each time this branch runs, filling the chemicals label into
            // the "{0}" token.
            emptyStateHeadingNoPermission.text = getString(R.string.SETUP_PRODUCTS_NO_VIEW_PERMISSION)
                .replace(
                    "{0}",
                    getString(R.string.IWP_CHEMICALS)
                )
        }
    }


    /**
     * Does not touch addChemicalButton or emptyStateText2, so callers must set those first, as
     * both branches of updateVisibility do.
     */
    fun showEmptyState() {
        searchView.visibility = View.GONE
        chemicalFilterChipGroup.visibility = View.GONE
        chemicalsRecyclerView.visibility = View.GONE
        emptyStateLayout.visibility = View.VISIBLE
        emptyStateHeading.text =
            getString(R.string.SETUP_PRODUCTS_MANAGE).replace(
                "{0}",
                getString(R.string.IWP_CHEMICALS)
            )
        emptyStateText1.text =
            getString(R.string.SETUP_PRODUCTS_MANAGE_NO_PRODUCTS).replace(
                "{0}",
                getString(R.string.IWP_CHEMICALS)
            )
    }

}

/**
 * File-private extension that forwards to ChipBinder, so the observers above can write
 * chip.bindChip(label, showClose, selected).
 */
private fun Chip.bindChip(label: String?, showClose: Boolean, selected: Boolean) =
    ChipBinder.bindChip(this, label, showClose, selected)
