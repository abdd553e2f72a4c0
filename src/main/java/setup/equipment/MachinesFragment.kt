/*
 * Shows the machines tab: a searchable, chip-filtered list built from the selected organization's
 * machines, three saved filter sets and the search text. onCreate fetches the view model shared
 * through the parent fragment, and onCreateView then wires the adapter, chips, search box and
 * observers, all tied to the view lifecycle. Filter edits come from the dialog or the chip close
 * icons through the filter repository, and the combined flow re-filters on every change before
 * MachineListObserver submits the result. Tapping a row walks up the fragment hierarchy to a
 * navigator to open machine details.
 */
package setup.equipment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.recyclerview.widget.DividerItemDecoration
import app.filter2.FilterCategory
import app.filter2.FilterDialogFragment
import app.handlers.MyOperationViewModelFactory
import app.handlers.ViewClickDispatcher
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import com.wellatec.myoperations.filtering.FilterContext
import com.google.android.material.chip.Chip
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import app.model.MachineEntity
import setuptab.equipment.MachineFilterFunction
import setuptab.equipment.ClearMachineMakeFiltersAction
import setuptab.equipment.ClearMachineModelFiltersAction
import setuptab.equipment.ClearMachineTypeFiltersAction
import setuptab.equipment.MachinesFlatMapFn
import setuptab.equipment.MachinesWithoutImplementsFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import navigation.Destination
import navigation.Navigator
import setuptab.equipment.SetupTabEquipmentViewModel
import setuptab.equipment.details.ConnectionType
import androidx.recyclerview.widget.RecyclerView

/**
 * A fragment representing the list of machines.
 */
class MachinesFragment : Fragment() {

  lateinit var equipmentViewModel: SetupTabEquipmentViewModel
  lateinit var machinesRecyclerView: RecyclerView
  lateinit var adapter: MachinesAdapter

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Scoping to the parent fragment means sibling fragments under that parent get this same
    // instance, with its search text and filter state.
    equipmentViewModel = ViewModelProvider(
        requireParentFragment(),
        MyOperationViewModelFactory(requireContext().applicationContext as MyOperationApplication)
    ).get(SetupTabEquipmentViewModel::class.java)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    val view = inflater.inflate(R.layout.setup_tab_equipment_machines_list, null)
    machinesRecyclerView = view.findViewById(R.id.setup_tab_equipment_machines_list_content)
    val addFab = view.findViewById<ExtendedFloatingActionButton>(R.id.setup_tab_equipment_machines_list_add)

    adapter = MachinesAdapter()
    machinesRecyclerView.setHasFixedSize(true)
    machinesRecyclerView.addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
    machinesRecyclerView.adapter = adapter

    /** Register chip filter. **/
    val makeChip = view.findViewById<Chip>(R.id.setup_tab_equipment_machines_make_filter_chip).apply {
      setOnClickListener {
        // Positions 0, 1 and 2 index the filter contexts built in showFilterDialog, in the order
        // make, model, type; the other two chips use the same scheme.
        showFilterDialog(0)
      }
      setOnCloseIconClickListener {
        // Clearing runs in the view model's scope, not the view's, so it can finish even if this
        // view is destroyed meanwhile.
        equipmentViewModel.viewModelScope.launch { ClearMachineMakeFiltersAction(equipmentViewModel)() }
      }
    }

    // Only the number of applied make filters drives the chip; distinctUntilChanged skips redraws
    // when an edit keeps the count, e.g. swapping one make for another stays at 1.
    equipmentViewModel.filterRepository
        .observeFilters("setupTabMachines", "machine_make")
        .map { it.size }
        .distinctUntilChanged()
        .asLiveData()
        .observe(
            viewLifecycleOwner,
            MakeFilterObserver(makeChip, this)
        )

    /** Register chip filter. **/
    val modelChip = view.findViewById<Chip>(R.id.setup_tab_equipment_machines_model_filter_chip).apply {
      setOnClickListener {
        showFilterDialog(1)
      }
      setOnCloseIconClickListener {
        equipmentViewModel.viewModelScope.launch { ClearMachineModelFiltersAction(equipmentViewModel)() }
      }
    }

    equipmentViewModel.filterRepository
        .observeFilters("setupTabMachines", "machine_model")
        .map { it.size }
        .distinctUntilChanged()
        .asLiveData()
        .observe(
            viewLifecycleOwner,
            ModelFilterObserver(modelChip, this)
        )

    /** Register chip filter. **/
    val typeChip = view.findViewById<Chip>(R.id.setup_tab_equipment_machines_type_filter_chip).apply {
      setOnClickListener {
        showFilterDialog(2)
      }
      setOnCloseIconClickListener {
        equipmentViewModel.viewModelScope.launch { ClearMachineTypeFiltersAction(equipmentViewModel)() }
      }
    }

    equipmentViewModel.filterRepository
        .observeFilters("setupTabMachines", "machine_type")
        .map { it.size }
        .distinctUntilChanged()
        .asLiveData()
        .observe(
            viewLifecycleOwner,
            TypeFilterObserver(typeChip, this)
        )

    view.findViewById<SearchView>(R.id.setup_tab_equipment_machines_list_search).setOnQueryTextListener(
        object : SearchView.OnQueryTextListener {
          override fun onQueryTextSubmit(query: String?): Boolean {
            // Both submit and every keystroke write the latest text, with null turned into empty,
            // into the flow that the combined list flow reads; returning false keeps the search
            // view's default handling.
            equipmentViewModel.searchTextFlow.value = query ?: ""
            return false
          }

          override fun onQueryTextChange(newText: String?): Boolean {
            equipmentViewModel.searchTextFlow.value = newText ?: ""
            return false
          }
        }
    )

    equipmentViewModel.observeUserHasPermsToViewEquipment()
        .asLiveData()
        .observe(viewLifecycleOwner, PermissionStateObserver(view, this))


    // Re-filters whenever any input emits: the machines, any of the three filter sets or the
    // search text. combine waits until every source has emitted once before the first list
    // appears. flowOn moves the work upstream of it onto the io dispatcher, and asLiveData hands
    // results back to the main thread.
    combine(
        equipmentViewModel.getSelectedOrgId().transformLatest<String, List<MachineEntity>> {
          MachinesFlatMapFn(equipmentViewModel)(this, it)
        },
        equipmentViewModel.filterRepository
            .observeFilters("setupTabMachines", "machine_make"),
        equipmentViewModel.filterRepository
            .observeFilters("setupTabMachines", "machine_model"),
        equipmentViewModel.filterRepository
            .observeFilters("setupTabMachines", "machine_type"),
        equipmentViewModel.searchTextFlow,
        transform = { machines, appliedMakeFilters, appliedModelFilters, appliedTypeFilters, searchBarText ->
          MachineFilterFunction()(machines, appliedMakeFilters, appliedModelFilters, appliedTypeFilters, searchBarText)
        })
        .let { MachinesWithoutImplementsFlow(it) }
        .flowOn(equipmentViewModel.dispatcherProvider.io())
        .asLiveData()
        .observe(viewLifecycleOwner, MachineListObserver(view, this))

    // Set before any list can reach the adapter, because LiveData delivers to these observers only
    // once the view lifecycle has started, which is after onCreateView returns.
    adapter.mListener = object : MachinesAdapter.Listener {
      override fun onMachineSelected(id: String) {
        val bundle = Bundle()
        // Both arguments travel as strings; the item type is the enum's toString text.
        bundle.putString("DETAIL_ITEM_ID", id)
        bundle.putString("DETAIL_ITEM_TYPE", ConnectionType.MACHINE.toString())
        // Walk up the fragment hierarchy until the hosting navigator is found.
        var curr = requireParentFragment()
        // requireParentFragment throws IllegalStateException if the top of the hierarchy is
        // reached without finding a Navigator.
        while (curr !is Navigator) {
          curr = curr.requireParentFragment()
        }
        (curr as Navigator).navigate(Destination.EQUIPMENT_DETAILS, bundle)
      }
    }

    equipmentViewModel.observeDisableAddButton().asLiveData()
        .observe(
            viewLifecycleOwner,
            AddButtonObserver(view, addFab)
        )
    // Opens the add-equipment web view when online.
    addFab.setOnClickListener(ViewClickDispatcher(this, 16))

    return view

  }

  /**
   * Opens the shared filter dialog over the three machine filter contexts, with filterPosition (0
   * make, 1 model, 2 type) selecting among them; it is shown through childFragmentManager, so it
   * belongs to this fragment.
   */
  fun showFilterDialog(filterPosition: Int) {
    FilterDialogFragment.create(
        arrayOf(
            FilterContext(FilterCategory.MACHINE_MAKE, "setupTabMachines", "machine_make"),
            FilterContext(FilterCategory.MACHINE_MODEL, "setupTabMachines", "machine_model"),
            FilterContext(FilterCategory.MACHINE_TYPE, "setupTabMachines", "machine_type")
        ),
        filterPosition
    ).show(childFragmentManager, null)
  }

  companion object {
    const val DEFAULT_VALUE = 0
  }
}
