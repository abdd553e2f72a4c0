/*
 * Forwards location-settings, list-click, chip-group, map camera-move, map-click and tab-setup
 * callbacks to a target fragment stored as Any. Each callback casts target to the single type it
 * expects, so a dispatcher must be registered only for callbacks that match its target, or the
 * cast throws ClassCastException. Only onItemClick reads kind, which picks the list, guidance,
 * carrier, crop or summary branch; every other callback ignores it.
 */
package app.ui.dispatch

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.dispatch4.ItemActionListener
import app.creatework.CreateWorkFragment
import app.map.MapFragmentBase
import app.map.MapTabFragment
import app.model.ChemicalEntity
import app.model.CropTypeData
import app.ui.actions.GuidanceLineClickListener
import app.viewmodel.mapping.ZalmeLorState
import com.wellatec.mlt.LocationSettingsHelper
import com.wellatec.myoperations.R
import com.wellatec.myoperations.generic_list.GenericListFragment2
import com.wellatec.myoperations.generic_list.guidance_list.GuidanceLineListFragment
import lorneTroCarrier.LorneTroCarrierFragment
import lorneTroCarrier.OnLorneTroCarrierItemClickListener as LorneTroCarrierListItemClickListener
import com.wellatec.myoperations.inline_creation.tank_mix.LorneTroCreationCropListFragment
import com.wellatec.myoperations.inline_creation.tank_mix.LorneTroCreationSummaryFragment
import com.wellatec.myoperations.inline_creation.tank_mix.bundle.LorneTroCreationSolutionRateBundle
import com.wellatec.myoperations.map.machine_details.MachineDetailsFragment
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.material.chip.ChipGroup
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * One listener object shared by several screens; [kind] picks the branch that [accept2] runs.
 */
class CallbackDispatcher(val target: Any, val kind: Int)
    : OnSuccessListener<Any?>,
      ItemActionListener<Any?>,
      ChipGroup.OnCheckedChangeListener,
      GoogleMap.OnCameraMoveListener,
      GoogleMap.OnMapClickListener,
      TabLayoutMediator.TabConfigurationStrategy {

    /**
     * The result object is never read; any success simply reports to the target that location
     * settings are satisfied.
     */
    override fun onSuccess(result: Any?) {
        // The cast throws if the target is of another type.
        (target as LocationSettingsHelper.Callback).onLocationSettingsSatisfied()
    }

    /**
     * Kinds 3 to 6 pick specific screens, and any other value, including 0, 1 and 2, falls through
     * to the summary branch. Each branch casts both target and item, so a mismatched pair throws.
     */
    override fun onItemClick(item: Any?) {
        when (kind) {
            3 -> {
                val fragment = target as GenericListFragment2<*>
                val layoutManager = fragment.layoutManager
                if (layoutManager != null) {
                    // Keep the layout manager's state before the new data is handed on
                    fragment.savedState = layoutManager.onSaveInstanceState()
                }
                // When the fragment provides no listener, the click is dropped, but the layout
                // state has already been saved.
                if (fragment.getItemListener() != null) {
                    fragment.getItemListener()!!.accept2(item)
                }
            }
            4 -> {
                val fragment = target as GuidanceLineListFragment
                val state = item as ZalmeLorState
                // With as?, a parent that is not a GuidanceLineClickListener drops the click
                // silently, unlike the carrier branch below, whose hard cast throws.
                val listener = fragment.requireParentFragment() as? GuidanceLineClickListener
                listener?.onItemClick(state)
            }
            5 -> {
                val fragment = target as LorneTroCarrierFragment
                val chemicalEntity = item as ChemicalEntity
                val listener = fragment.requireParentFragment() as LorneTroCarrierListItemClickListener
                listener.onLorneTroCarrierItemClicked(chemicalEntity)
                // The parent is told about the click first, and then this fragment's back stack is
                // popped; with a null fragment manager nothing is popped.
                fragment.fragmentManager?.popBackStack()
            }
            6 -> {
                val fragment = target as LorneTroCreationCropListFragment
                val crop = item as CropTypeData
                val selectedCrops = fragment.lorneTroCreationCropListViewModel.cropTypes
                val value = selectedCrops.value
                // A null selection means the click is ignored. Example: with [A, B] selected,
                // clicking B leaves [A], and clicking C gives [A, B, C].
                if (value != null) {
                    // Toggle the crop in the selection
                    if (value.contains(crop)) {
                        value.remove(crop)
                    } else {
                        value.add(crop)
                    }
                    // The list was changed in place, so the same list is written back to
                    // selectedCrops to publish the change.
                    selectedCrops.value = value
                }
            }
            else -> {
                val fragment = target as LorneTroCreationSummaryFragment
                val bundle = item as LorneTroCreationSolutionRateBundle
                val unit = bundle.unit
                val chemicalEntity = bundle.chemicalEntity
                // The server id and the material classification are both null when the bundle
                // carries no chemical entity; the unit is passed through unchanged.
                val serverId = chemicalEntity?.serverId
                val chemicalEntity1 = bundle.chemicalEntity
                fragment.updateSolutionRate(unit, false, false, serverId, chemicalEntity1?.materialClassification)
            }
        }
    }

    override fun onCheckedChanged(group: ChipGroup, checkedId: Int) {
        val fragment = target as CreateWorkFragment
        val vm = fragment.viewModel
        // checkedId is used as an index into emptyUnits. Example: with three units, checkedId 2
        // selects the third and checkedId 3 keeps the old selection; a negative id, such as
        // View.NO_ID when no chip is checked, keeps it too.
        if (checkedId >= 0) {
            val list = vm.emptyUnits
            if (checkedId < list.value.size) {
                vm.selectedIndex = list.value[checkedId]
            }
        }
        // The title row is refreshed on every call, even when the checked id was rejected above,
        // so it always reflects the current selection.
        val selectedIndex1 = fragment.viewModel.selectedIndex
        // selectedIndex holds a string resource id. Yield in bushels hides the unit text and uses
        // that string as the title; any other choice takes the title from getRateLabelId and shows
        // the unit text.
        if (selectedIndex1 != null && selectedIndex1 == R.string.YIELD_BUSHELS) {
            fragment.binding.titleRow.extraView.visibility = View.GONE
            fragment.binding.titleRow.titleTextView.text = fragment.getString(R.string.YIELD_BUSHELS)
        } else {
            fragment.binding.titleRow.titleTextView.text = fragment.getString(fragment.viewModel.getRateLabelId())
            fragment.binding.titleRow.extraView.visibility = View.VISIBLE
        }
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        (target as MachineDetailsFragment).configureTab(tab, position)
    }

    override fun onCameraMove() {
        // The same steps as the base fragment's own camera-move listener.
        val fragment = target as MapFragmentBase
        // The zoom is refreshed from the map before it is read, so the handler receives the new
        // level and not the previous one.
        fragment.refreshZoomFromMap()
        // The zoom is truncated rather than rounded, so 12.7 is reported as 12.
        fragment.onZoomLevelChanged(fragment.zoom.toInt())
    }

    override fun onMapClick(latLng: LatLng) {
        val fragment = target as MapTabFragment
        // Checks run in priority order: zone drawing first, then an active selection, and
        // otherwise the selection is cleared.
        if (fragment.mapViewModel.zoneDrawController != null) {
            // While a zone is being drawn, the clicked coordinate is added to it
            val viewModel = fragment.mapViewModel
            viewModel.zoneDrawController?.addCoordinate(latLng)
        } else if (fragment.mapViewModel.activeSelection != null) {
            fragment.zoomToSelection()
        } else {
            fragment.clearSelection()
        }
    }
}

// The list fragment's own selection handler, which gets the clicked item.
@Suppress("UNCHECKED_CAST")
private fun GenericListFragment2<*>.getItemListener() = createItemActionListener() as ItemActionListener<Any?>?
private fun ItemActionListener<Any?>.accept2(item: Any?) = onItemClick(item)

// The create-work screen's rate row: its title and the unit text beside it.
private val app.ui.CreateWorkBinding?.titleRow get() = this!!.materialCard
/**
 * These two aliases let onCheckedChanged reach the card's titleView and unitTextView through
 * titleRow, which throws a NullPointerException when the binding is null.
 */
private val app.ui.CreateWorkMaterialCardBinding.titleTextView get() = titleView
private val app.ui.CreateWorkMaterialCardBinding.extraView get() = unitTextView
