/*
 * Shows the implements of the selected organization in a searchable list, with make, model and
 * type filter chips. The view model comes from the parent fragment, and its filter repository
 * keeps applied filters under the "setupTabImplements" context with one key per chip. The three
 * filter flows, the organization's implements and the search text are combined and filtered off
 * the main thread, then turned into row models by ImplementListFlow and submitted to
 * ImplementsAdapter. Tapping a row navigates, through the nearest Navigator ancestor, to the
 * equipment details screen.
 */
package app.equipment.implement

import app.equipment.implement.SetupTabEquipmentImplementsUIModel as EquipmentImplementsUiModel
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import com.wellatec.myoperations.filtering.FilterContext
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import app.callbacks.BundleUtils
import app.model.MachineEntity
import app.dispatch4.ViewClickListener2
import navigation.Destination
import navigation.Navigator
import setuptab.equipment.SetupTabEquipmentViewModel
import setuptab.equipment.ImplementFilterFunction
import setuptab.equipment.ImplementListFlow
import setuptab.equipment.ImplementMachinesFlatMapContinuation
import setuptab.equipment.details.ConnectionType
import app.filter2.FilterCategory
import app.filter2.FilterDialogFragment
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.handlers.MyOperationViewModelFactory as FieldViewModelFactory

class ImplementsListFragment : Fragment() {

    companion object {
        /**
         * Filter count that means none are applied; handleFilterChipState compares against it to
         * choose the plain chip title.
         */
        const val INITIAL_VALUE = 0
        const val DEFAULT_STATE = 0
    }

    /**
     * Assigned in onCreate, which runs before onCreateView reads it and wires every observer to
     * it.
     */
    lateinit var equipmentViewModel: SetupTabEquipmentViewModel
    private lateinit var implementsRecyclerView: RecyclerView
    private lateinit var adapter: ImplementsAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The cast is needed because the view model factory takes MyOperationApplication, not a
        // plain Context.
        val application = requireContext().applicationContext as MyOperationApplication
        // Use parent fragment's viewModel for shared state
        equipmentViewModel = ViewModelProvider(
            requireParentFragment(),
            FieldViewModelFactory(application)
        )[SetupTabEquipmentViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with a null root, so the layout's root gets no LayoutParams from a parent; the
        // fragment manager adds the returned view to the container.
        val view =
            inflater.inflate(R.layout.setup_tab_equipment_implements_list, null)
        val addButton =
            view.findViewById<ExtendedFloatingActionButton>(R.id.setup_tab_equipment_implements_list_add)
        implementsRecyclerView =
            view.findViewById(R.id.setup_tab_equipment_implements_list_content)
        adapter = ImplementsAdapter()
        implementsRecyclerView.setHasFixedSize(true)
        implementsRecyclerView.addItemDecoration(
            DividerItemDecoration(
                requireContext(),
                DividerItemDecoration.VERTICAL
            )
        )
        implementsRecyclerView.adapter = adapter

        // Make filter chip setup
        val makeChip = view.findViewById<Chip>(R.id.setup_tab_equipment_implement_make_filter_chip)
        // Opens the filter dialog on the make category; showFilterDialog maps the chip id to the
        // starting tab.
        makeChip.setOnClickListener { showFilterDialog(R.id.setup_tab_equipment_implement_make_filter_chip) }
        // The close icon clears only the make filters; the observers below redraw the chip and
        // refilter the list when the repository emits the change.
        makeChip.setOnCloseIconClickListener {
            lifecycleScope.launch {
                equipmentViewModel.filterRepository.clearAppliedFilters(
                    "setupTabImplements",
                    "implement_make"
                )
            }
        }

        // Counts the applied filter entries; distinctUntilChanged redraws the chip only when that
        // count changes.
        equipmentViewModel.filterRepository.observeFilters("setupTabImplements", "implement_make")
            .map { filters -> filters.size }
            .distinctUntilChanged()
            .asLiveData()
            .observe(viewLifecycleOwner) { count ->
                handleFilterChipState(
                    makeChip,
                    count,
                    R.string.MAKE
                )
            }

        // Model filter chip setup
        val modelChip = view.findViewById<Chip>(
            R.id.setup_tab_equipment_implement_model_filter_chip
        )
        modelChip.setOnClickListener { showFilterDialog(R.id.setup_tab_equipment_implement_model_filter_chip) }
        modelChip.setOnCloseIconClickListener {
            lifecycleScope.launch {
                equipmentViewModel.filterRepository.clearAppliedFilters(
                    "setupTabImplements",
                    "implement_model"
                )
            }
        }

        // Same pattern as the make chip, keyed "implement_model"; observing with
        // viewLifecycleOwner stops collection once the view is destroyed.
        equipmentViewModel.filterRepository.observeFilters("setupTabImplements", "implement_model")
            .map { filters -> filters.size }
            .distinctUntilChanged()
            .asLiveData()
            .observe(viewLifecycleOwner) { count ->
                handleFilterChipState(
                    modelChip,
                    count,
                    R.string.MODEL
                )
            }


        val typeChip = view.findViewById<Chip>(R.id.setup_tab_equipment_implement_type_filter_chip)
        typeChip.setOnClickListener { showFilterDialog(R.id.setup_tab_equipment_implement_type_filter_chip) }
        typeChip.setOnCloseIconClickListener {
            lifecycleScope.launch {
                equipmentViewModel.filterRepository.clearAppliedFilters(
                    "setupTabImplements",
                    "implement_type"
                )
            }
        }

        equipmentViewModel.filterRepository.observeFilters("setupTabImplements", "implement_type")
            .map { filters -> filters.size }
            .distinctUntilChanged()
            .asLiveData()
            .observe(viewLifecycleOwner) { count ->
                handleFilterChipState(
                    typeChip,
                    count,
                    R.string.TYPE
                )
            }


        val searchView = view.findViewById<SearchView>(R.id.setup_tab_equipment_implements_list_search)
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(newText: String?): Boolean {
                // Each keystroke replaces the search text in appliedFilterFlow, null as an empty
                // string, which makes the combine below refilter; returning false keeps the
                // SearchView's default handling.
                equipmentViewModel.appliedFilterFlow.value = newText ?: ""
                return false
            }

            override fun onQueryTextSubmit(query: String?): Boolean {
                // A StateFlow ignores a value equal to its current one, so submitting text already
                // typed doesn't refilter.
                equipmentViewModel.appliedFilterFlow.value = query ?: ""
                return false
            }
        })


        // When permission is granted only the list is made visible; when denied, the chips and
        // search are hidden and the empty area shows the no-permission title and text.
        equipmentViewModel.observeUserHasPermsToViewEquipment()
            .asLiveData()
            .observe(viewLifecycleOwner) { hasViewEquipmentPerms ->
                if(hasViewEquipmentPerms){
                    implementsRecyclerView.visibility = View.VISIBLE
                } else {
                    view.findViewById<ChipGroup>(R.id.setup_tab_equipment_implements_list_filter_chip_group).visibility = View.GONE
                    view.findViewById<SearchView>(R.id.setup_tab_equipment_implements_list_search).visibility = View.GONE
                    view.findViewById<ConstraintLayout>(R.id.setup_tab_equipment_implements_empty_content).visibility = View.VISIBLE
                    view.findViewById<TextView>(R.id.setup_tab_equipment_implements_empty_title).let {
                        // Fills the "{0}" placeholder of the no-permission title with the
                        // implements label.
                        it.text = getString(R.string.SETUP_PRODUCTS_NO_VIEW_PERMISSION).replace("{0}", getString(R.string.IMPLEMENTS))
                    }
                    view.findViewById<TextView>(R.id.setup_tab_equipment_implements_empty_message).let {
                        it.text = getString(R.string.SETUP_PRODUCTS_NO_VIEW_PERMISSION_TEXT)
                    }

                    view.findViewById<TextView>(R.id.setup_tab_equipment_implements_no_perms_message).visibility = View.VISIBLE
                }
            }


        val filterRepository = equipmentViewModel.filterRepository

        // Implements of the selected organization, kept when they match the make, type and model
        // filters and the search text
        val makeFilters = filterRepository.observeFilters("setupTabImplements", "implement_make")
        val modelFilters = filterRepository.observeFilters("setupTabImplements", "implement_model")
        val typeFilters = filterRepository.observeFilters("setupTabImplements", "implement_type")
        // flatMapLatest cancels the previous organization's loading when a new org id arrives;
        // ImplementMachinesFlatMapContinuation is called with this flow's collector and the org
        // id, so whatever it emits becomes the implements list.
        val organizationImplements = equipmentViewModel.getSelectedOrgId().flatMapLatest { orgId ->
            flow<List<MachineEntity>> { ImplementMachinesFlatMapContinuation(equipmentViewModel)(this, orgId) }
        }
        // combine waits until all five flows have emitted once, then reruns
        // ImplementFilterFunction with the latest value of each whenever any changes, e.g. new
        // search text refilters the same implements with the same filters. flowOn moves loading
        // and filtering onto the default dispatcher, while asLiveData delivers the result to
        // observers on the main thread.
        val filteredImplements = combine(
            organizationImplements,
            makeFilters,
            typeFilters,
            modelFilters,
            equipmentViewModel.appliedFilterFlow,
        ) { implements, makeFilter, typeFilter, modelFilter, searchQuery ->
            ImplementFilterFunction()(implements, makeFilter, typeFilter, modelFilter, searchQuery)
        }
            .flowOn(equipmentViewModel.dispatcherProvider.defaultDispatcher())

        // Sorted by name and shown as list rows
        ImplementListFlow(filteredImplements).asLiveData()
            .observe(viewLifecycleOwner) { list -> handleListContent(view, list) }

        // Assigned before the view is returned and laid out, so it is in place when the adapter
        // first creates view holders.
        adapter.mListener = object :
            ImplementsAdapter.OnImplementSelectedListener {
            override fun onImplementSelected(itemId: String, isConnected: Boolean) {
                val bundle = BundleUtils.createBundle("DETAIL_ITEM_ID", itemId)
                // A connected implement opens details as CONNECTED_IMPLEMENT, any other as
                // IMPLEMENT, both keyed by the row's id.
                if(isConnected) {
                    bundle.putString(
                        "DETAIL_ITEM_TYPE",
                        ConnectionType.CONNECTED_IMPLEMENT.toString()
                    )
                } else {
                    bundle.putString(
                        "DETAIL_ITEM_TYPE",
                        ConnectionType.IMPLEMENT.toString()
                    )
                }
                // Walks up the fragment ancestors to the first Navigator; requireParentFragment
                // throws IllegalStateException if the chain ends without one.
                var parent = requireParentFragment()
                while (parent !is Navigator) {
                    parent = parent.requireParentFragment()
                }
                // parent is smart-cast to Navigator here, since the loop exits only once the check
                // passes.
                parent.navigate(Destination.EQUIPMENT_DETAILS,bundle)
            }
        }

        // Only a true value acts, hiding the add button and making the empty-state add hint
        // invisible while keeping its space; false changes nothing.
        equipmentViewModel.observeDisableAddButton().asLiveData().observe(viewLifecycleOwner) {
            if (it) {
                addButton.visibility = View.GONE
                view.findViewById<TextView>(R.id.setup_tab_equipment_implements_empty_add_message).visibility =
                    View.INVISIBLE
            }
        }
        addButton.setOnClickListener(ViewClickListener2(this, 12))
        return view
    }

    /**
     * Hides the empty-state area once there are rows; an empty list leaves its visibility as it
     * was. submitList diffs against the current list with ImplementDiffCallback.
     */
    private fun handleListContent(view: View, list: List<EquipmentImplementsUiModel>) {
        if (list.isNotEmpty()) {
            view.findViewById<ConstraintLayout>(R.id.setup_tab_equipment_implements_empty_content).visibility =
                View.INVISIBLE
        }
        adapter.submitList(list)
    }

    private fun handleFilterChipState(
        chip: Chip?,
        count: Int?,
        @StringRes titleResId: Int
    ) {
        // Any count other than exactly 0, null included, takes this branch; e.g. count 2 on the
        // make chip formats R.string.filter_chip with 2 and the MAKE title, shows the close icon
        // and marks the chip selected.
        if (count != INITIAL_VALUE) {
            chip?.text =
                requireContext().getString(R.string.filter_chip, count, getString(titleResId))
            chip?.isCloseIconVisible = true
            chip?.isSelected = true
        } else {
            // No filters applied: plain title, no close icon, not selected.
            chip?.text =
                requireContext().getString(titleResId)
            chip?.isCloseIconVisible = false
            chip?.isSelected = false
        }
    }

    /**
     * The index of sourceId in the chip id list picks the dialog's starting category, in the same
     * order as the FilterContext array: make 0, model 1, type 2; an unlisted id gives -1. The
     * dialog is shown as a child of this fragment.
     */
    fun showFilterDialog(sourceId: Int) {
        FilterDialogFragment.create(arrayOf(
            FilterContext(FilterCategory.IMPLEMENT_MAKE,"setupTabImplements", "implement_make"),
            FilterContext(FilterCategory.IMPLEMENT_MODEL,"setupTabImplements", "implement_model"),
            FilterContext(FilterCategory.IMPLEMENT_TYPE,"setupTabImplements", "implement_type")
        ), listOf(R.id.setup_tab_equipment_implement_make_filter_chip, R.id.setup_tab_equipment_implement_model_filter_chip, R.id.setup_tab_equipment_implement_type_filter_chip).indexOf(sourceId)).show(childFragmentManager, null)
    }
}
