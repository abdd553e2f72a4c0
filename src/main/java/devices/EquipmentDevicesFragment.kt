/*
 * Shows the device list of the equipment setup tab, fed by a view model shared with the parent
 * fragment. onCreate obtains that view model. onCreateView builds the list, wires the model and
 * type filter chips and the search box, and combines the selected organization's terminals and
 * displays with the stored filters and search text into one list for DevicesAdapter. Filter
 * changes made in the dialog opened from the chips reach the list again through the filter
 * repository flows. Tapping a row walks up the parent fragments to the nearest Navigator and opens
 * equipment details.
 */
package devices

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DividerItemDecoration as q_2
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import com.wellatec.myoperations.filtering.FilterContext
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import setuptab.equipment.details.ConnectionType
import setuptab.equipment.AllDevicesFlatMapFunction
import setuptab.equipment.AllDevicesFlow
import setuptab.equipment.AllDevicesSecondFlatMapFunction
import setuptab.equipment.AllGen4DevicesFlow
import setuptab.equipment.AppliedDeviceModelCountFlow
import setuptab.equipment.AppliedDeviceTypeCountFlow
import setuptab.equipment.FilterDisplaysFn
import setuptab.equipment.FilterTerminalsFn
import setuptab.equipment.MergeSortedDisplays
import setuptab.equipment.SetupTabEquipmentViewModel
import app.filter2.FilterCategory
import app.filter2.FilterDialogFragment
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.transformLatest
import app.model.DisplayEntity
import app.model.TerminalEntity
import navigation.Destination
import navigation.Navigator
import app.handlers.MyOperationViewModelFactory

class EquipmentDevicesFragment : Fragment() {
    lateinit var equipmentViewModel: SetupTabEquipmentViewModel
    lateinit var deviceRecyclerView: RecyclerView
    lateinit var adapter: DevicesAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val factory = MyOperationViewModelFactory(
            requireContext().applicationContext as MyOperationApplication
        )
        // Scoping to the parent fragment means this fragment and any sibling that asks with the
        // same parent get one SetupTabEquipmentViewModel instance; requireParentFragment throws if
        // this fragment is not nested in another fragment.
        equipmentViewModel = ViewModelProvider(requireParentFragment(), factory)[SetupTabEquipmentViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.setup_tab_equipment_devices_list, null)

        val deviceAddBtn = view.findViewById<ExtendedFloatingActionButton>(R.id.setup_tab_equipment_devices_list_add)
        deviceRecyclerView = view.findViewById(R.id.setup_tab_equipment_devices_list_content)
        adapter = DevicesAdapter()

        deviceRecyclerView.apply {
            setHasFixedSize(true)

            // The argument 1 is DividerItemDecoration's vertical orientation, so a divider is
            // drawn between the rows of the vertical list.
            val divider = q_2(
                requireContext(),
                1
            )
            addItemDecoration(divider)
            // The qualified reference is needed because a bare adapter inside apply would resolve
            // to the RecyclerView's own property.
            adapter = this@EquipmentDevicesFragment.adapter
        }

        // Set up click listener for model chip
        val modelChip = view.findViewById<Chip>(R.id.setup_tab_equipment_devices_list_model_chip)
        // Both the chip body and its close icon open the same dialog on the model page; the close
        // icon does not clear any filter itself.
        modelChip.setOnClickListener { showFilterDialog(FilterCategory.DEVICE_MODEL.ordinal) }
        modelChip.setOnCloseIconClickListener { showFilterDialog(FilterCategory.DEVICE_MODEL.ordinal) }
        // distinctUntilChanged updates the chip only when the applied count changes. For a count
        // of 2, the text comes from the filter_chip format with 2 and the MODEL label, and the
        // close icon shows with the chip drawn selected; a count of 0 restores the plain label.
        AppliedDeviceModelCountFlow(equipmentViewModel.filterRepository.observeFilters(PAGE_NAME, DEVICE_MODEL_FILTER_TITLE)).distinctUntilChanged()
            .asLiveData().observe(viewLifecycleOwner) { appliedFilterCount ->
            if (appliedFilterCount != 0) {
                modelChip.text = requireContext().getString(R.string.filter_chip, appliedFilterCount, requireContext().getString(R.string.MODEL))
                modelChip.isCloseIconVisible = true
                modelChip.isSelected = true
            } else {
                modelChip.text = requireContext().getString(R.string.MODEL)
                modelChip.isCloseIconVisible = false
                modelChip.isSelected = false
            }
        }

        // Set up click listener for type chip
        val typeChip = view.findViewById<Chip>(R.id.setup_tab_equipment_devices_list_type_chip)
        typeChip.setOnClickListener { showFilterDialog(FilterCategory.DEVICE_TYPE.ordinal) }
        typeChip.setOnCloseIconClickListener { showFilterDialog(FilterCategory.DEVICE_TYPE.ordinal) }
        // Same pattern as the model chip, reading the filters stored under the type title.
        AppliedDeviceTypeCountFlow(equipmentViewModel.filterRepository.observeFilters(PAGE_NAME, DEVICE_TYPE_FILTER_TITLE)).distinctUntilChanged()
            .asLiveData().observe(viewLifecycleOwner) { appliedFilterCount ->
            if (appliedFilterCount != 0) {
                typeChip.text = requireContext().getString(R.string.filter_chip, appliedFilterCount, requireContext().getString(R.string.TYPE))
                typeChip.isCloseIconVisible = true
                typeChip.isSelected = true
            } else {
                typeChip.text = requireContext().getString(R.string.TYPE)
                typeChip.isCloseIconVisible = false
                typeChip.isSelected = false
            }
        }

        // Set up the search view
        view.findViewById<SearchView>(R.id.setup_tab_equipment_devices_list_search).apply {
            setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String?): Boolean {
                    // The query text goes into sortOrderFlow, which the terminal and display
                    // pipelines below use as their search input; returning false leaves
                    // SearchView's default submit handling in place.
                    equipmentViewModel.sortOrderFlow.value = query ?: ""
                    return false
                }

                override fun onQueryTextChange(newText: String?): Boolean {
                    // Every keystroke updates the flow, so the list refilters as the user types.
                    equipmentViewModel.sortOrderFlow.value = newText ?: ""
                    return false
                }
            })
        }

        // Need to display a special message if the user doesn't have permission to view equipment.
        // If they do not, lock down the controls too.
        equipmentViewModel.observeUserHasPermsToViewEquipment().asLiveData().observe(viewLifecycleOwner) { userCouldViewEquipment ->
            if (userCouldViewEquipment) {
                // Only this branch touches the list's visibility; without permission the list
                // keeps whatever visibility the layout gives it.
                deviceRecyclerView.isVisible = true
            } else {
                // Lock down the filtering/search controls
                view.findViewById<ChipGroup>(R.id.setup_tab_equipment_devices_list_filter_chip_group).isVisible = false
                view.findViewById<SearchView>(R.id.setup_tab_equipment_devices_list_search).isVisible = false

                // Display the message
                view.findViewById<ConstraintLayout>(R.id.setup_tab_equipment_devices_empty_content).isVisible = true
                // The title string's "{0}" placeholder is replaced with the devices label.
                view.findViewById<TextView>(R.id.setup_tab_equipment_devices_empty_title)
                    .text = getString(R.string.SETUP_PRODUCTS_NO_VIEW_PERMISSION).replace(
                        "{0}", getString(R.string.DEVICES_LABLE))
                view.findViewById<TextView>(R.id.setup_tab_equipment_devices_empty_message)
                    .text = getString(R.string.SETUP_PRODUCTS_NO_VIEW_PERMISSION_TEXT)
                view.findViewById<TextView>(R.id.setup_tab_equipment_devices_empty_no_perms_message).isVisible = true
            }
        }

        // Observe the filtered and searched device list
        val filterRepository = equipmentViewModel.filterRepository
        val typeFilters = filterRepository.observeFilters(PAGE_NAME, DEVICE_TYPE_FILTER_TITLE)
        val modelFilters = filterRepository.observeFilters(PAGE_NAME, DEVICE_MODEL_FILTER_TITLE)
        // When a new org id arrives, transformLatest cancels the load for the previous
        // organization, so results for a stale org are not emitted. combine then reruns
        // FilterTerminalsFn.filter whenever the terminals, either filter set or the search text
        // changes, and it emits nothing until all four sources have emitted once.
        val terminals = combine(
            equipmentViewModel.getSelectedOrgId().transformLatest<String, List<TerminalEntity>> { AllDevicesFlatMapFunction(equipmentViewModel)(this, it) },
            typeFilters,
            modelFilters,
            equipmentViewModel.sortOrderFlow, FilterTerminalsFn::filter
        )
        // The same pipeline for displays, sharing the filter and search flows with the terminal
        // pipeline.
        val displays = combine(
            equipmentViewModel.getSelectedOrgId().transformLatest<String, List<DisplayEntity>> { AllDevicesSecondFlatMapFunction(equipmentViewModel)(this, it) },
            typeFilters,
            modelFilters,
            equipmentViewModel.sortOrderFlow, FilterDisplaysFn::filter
        )
        // Observed with viewLifecycleOwner so the observer ends with this view.
        combine(
            AllGen4DevicesFlow(displays, equipmentViewModel),
            AllDevicesFlow(terminals),
            MergeSortedDisplays::merge
        ).asLiveData().observe(
            viewLifecycleOwner
        ) { equipmentList ->
            if (equipmentList.isNotEmpty()) {
                // The empty-state panel is only ever hidden here, and INVISIBLE keeps its layout
                // space; an empty list leaves the panel as it was.
                view.findViewById<View>(R.id.setup_tab_equipment_devices_empty_content).visibility = View.INVISIBLE
            }
            // ListAdapter diffs the new list against the current one with DeviceDiffCallback off
            // the main thread and updates only the rows that changed.
            adapter.submitList(equipmentList)
        }

        // Set up the adapter listener
        adapter.mListener = object : DevicesAdapter.DeviceSelectionListener {
            // The listener is assigned before onCreateView returns, which is before the view
            // lifecycle reaches STARTED. LiveData delivers the first list only then, so the
            // adapter has mListener before it creates any row.
            override fun onDeviceSelected(deviceId: String, isDisplayDevice: Boolean) {
                // Rows flagged as displays request details of type DISPLAY, and every other row
                // requests TERMINAL.
                val navArgs = bundleOf("DETAIL_ITEM_ID" to deviceId)

                if (isDisplayDevice) {
                    navArgs.putString("DETAIL_ITEM_TYPE", ConnectionType.DISPLAY.toString())
                } else {
                    navArgs.putString("DETAIL_ITEM_TYPE", ConnectionType.TERMINAL.toString())
                }

                // Find the nearest parent that handles navigation
                var fragment = requireParentFragment()
                // The loop climbs one parent at a time until it finds a Navigator; if no ancestor
                // is one, requireParentFragment throws IllegalStateException once it runs out of
                // parents.
                while (fragment !is Navigator) {
                    fragment = fragment.requireParentFragment()
                }
                val activityNavigator = fragment as Navigator

                activityNavigator.navigate(Destination.EQUIPMENT_DETAILS, navArgs)
            }
        }

        // Set up the add button
        equipmentViewModel.observeDisableAddButton().asLiveData().observe(viewLifecycleOwner) {
            // Hide the add button while it is disabled, otherwise show it.
            if (it) {
                deviceAddBtn.isVisible = false
            } else {
                deviceAddBtn.isVisible = true
            }
        }

        deviceAddBtn.setOnClickListener {

        }

        return view
    }

    /**
     * filterCategory is a FilterCategory ordinal and decides which of the two contexts the dialog
     * opens on.
     */
    fun showFilterDialog(filterCategory: Int) {
        val contexts = arrayOf(
            FilterContext(FilterCategory.DEVICE_MODEL, PAGE_NAME, DEVICE_MODEL_FILTER_TITLE),
            FilterContext(FilterCategory.DEVICE_TYPE, PAGE_NAME, DEVICE_TYPE_FILTER_TITLE)
        )
        // indexOfFirst turns the ordinal into a position in contexts, so DEVICE_MODEL gives 0,
        // DEVICE_TYPE gives 1, and an ordinal matching neither gives -1. Showing the dialog
        // through childFragmentManager makes it a child of this fragment.
        FilterDialogFragment.create(contexts, contexts.indexOfFirst { it.type.ordinal == filterCategory }).show(childFragmentManager, null)
    }

    companion object {
        const val DEFAULT_FLAGS = 0
        /**
         * PAGE_NAME paired with a filter title keys the stored filters, so the chips, the list
         * pipelines and the dialog read and write the same filters.
         */
        private const val PAGE_NAME = "setupTabDevices"
        private const val DEVICE_MODEL_FILTER_TITLE = "device_model"
        private const val DEVICE_TYPE_FILTER_TITLE = "device type"
    }
}
