/*
 * Builds the machines submenu of the map settings screen: two switches turn the equipment map
 * layer and its location history on or off, and a sublist holds one row per equipment category.
 * When a switch or a category row is toggled, an action is launched on the shared view model's
 * scope and IO dispatcher, so the work runs outside the fragment's view lifecycle.
 * getSettingsAdapter reads both lateinit switch fields, so onCreateView assigns them before it
 * calls bindLists(). onCreateView then observes the repository settings and a combined category
 * flow for the life of the view, and passes each update to a listener object that holds this
 * fragment.
 */
package com.wellatec.myoperations.map.map_settings.child_fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import com.wellatec.myoperations.R
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import app.layers.filter.ItemActionListener
import app.layers.filter.LayerItemAdapter
import app.category.LayerItem
import app.machines.settings.EquipmentTextListener
import app.machines.settings.LocationHistorySwitchListener
import app.machines.settings.MachineModelsListener
import app.machines.settings.MachinesFlow as MappedEquipmentCategories
import app.machines.settings.SwitchStateListener
import map.settings.MapPreference
import mapsettings.EquipmentCategoryFlatMapCollector
import mapsettings.EquipmentCategoryUiModelsCollector
import mapsettings.EquipmentTypeEnabledAction
import mapsettings.MapSettingsSublistFragment
import mapsettings.SetEquipmentLocationHistoryEnabled
import mapsettings.SetEquipmentMapLayerEnabled

class MapSettingsMachinesFragment: MapSettingsSublistFragment() {
    /**
     * Adapter for the equipment type sublist.
     */
    val itemAdapter = LayerItemAdapter(object : ItemActionListener {
        override fun onItemClick(item: LayerItem) {}
        override fun onItemChecked(item: LayerItem, enabled: Boolean) {
            // The view model is read once and reused, so the scope and the dispatcher come from
            // the same instance.
            val viewModel = mapSettingsSharedViewModel
            viewModel.viewModelScope.launch(
                viewModel.dispatcherIO,
                block = { EquipmentTypeEnabledAction(viewModel, item.id ?: return@launch, enabled)() }
            )
        }

        override fun onItemInfoClick(item: LayerItem) {}
    })

    // Switch adapter for machines: Show layer item and Show location history.
    lateinit var equipmentSwitch: LayerItem
    lateinit var locationHistorySwitch: LayerItem
    private val switchAdapter = LayerItemAdapter(object : ItemActionListener {
        override fun onItemClick(item: LayerItem) {}

        override fun onItemChecked(item: LayerItem, enabled: Boolean) {
            // The switches are matched by their localized label, so these strings must be the same
            // ones used to build the switches in onCreateView; a label that matches neither branch
            // is ignored.
            when (item.label) {
                getString(R.string.EQUIPMENT_LIST) -> {
                    val viewModel = mapSettingsSharedViewModel
                    viewModel.viewModelScope.launch(
                        viewModel.dispatcherIO,
                        block = { SetEquipmentMapLayerEnabled(viewModel, enabled).execute() }
                    )
                    // The tap is reported as soon as the action is launched, before the setting
                    // has been written.
                    reportToggleTapped("Equipment")
                }
                getString(R.string.Permission_Translation_Key_Location_History) -> {
                    val viewModel = mapSettingsSharedViewModel
                    viewModel.viewModelScope.launch(
                        viewModel.dispatcherIO,
                        block = { SetEquipmentLocationHistoryEnabled(viewModel, enabled).execute() }
                    )
                    reportToggleTapped("LocationHistory")
                }
            }
        }

        override fun onItemInfoClick(item: LayerItem) {}
    })

    override val subMenuName: String
        get() = "EquipmentSubMenu"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The cast requires the base class's root view to be a ConstraintLayout; any other root
        // throws ClassCastException.
        val v = super.onCreateView(inflater, container, savedInstanceState) as ConstraintLayout

        equipmentSwitch = LayerItem(
            MapPreference.EQUIPMENT_LIST,
            LayerItem.LayerItemType.SWITCH,
            getString(R.string.EQUIPMENT_LIST),
            isStored = true
        )

        locationHistorySwitch = LayerItem(
            MapPreference.MACHINE_LOCATION_HISTORY,
            LayerItem.LayerItemType.SWITCH,
            getString(R.string.Permission_Translation_Key_Location_History),
            isStored = false
        )
        bindLists()

        // Both switch settings default to true when nothing is stored yet.
        mapSettingsSharedViewModel.settingsRepository.observeBooleanSetting("EQUIPMENT_MAP_LAYER_ENABLED", true).asLiveData()
            .observe(viewLifecycleOwner, SwitchStateListener(this))
        mapSettingsSharedViewModel.settingsRepository.observeBooleanSetting("EQUIPMENT_LOCATION_HISTORY_ENABLED", true).asLiveData()
            .observe(viewLifecycleOwner, LocationHistorySwitchListener(this))
        mapSettingsSharedViewModel.enabledEquipmentCategoriesLabel().asLiveData().observe(viewLifecycleOwner, EquipmentTextListener(this))

        // Equipment categories of the selected org, combined with the disabled equipment types
        val viewModel = mapSettingsSharedViewModel
        // disabledTypes is combined below with the category flow, so a change to either one
        // rebuilds the category rows.
        val disabledTypes = viewModel.settingsRepository.observeSetting("EQUIPMENT_DISABLED_TYPES")
        val selectedOrgLiveData = viewModel.myOperationApplication.selectedOrgLiveData
        // distinctUntilChanged skips a repeated emission of the same org, and transformLatest
        // cancels the previous org's category loading when a new org arrives.
        val categories = selectedOrgLiveData.asFlow().distinctUntilChanged().transformLatest(
            EquipmentCategoryFlatMapCollector(viewModel)::invoke
        )
        // combine emits only after both flows have emitted at least once, and then again whenever
        // either one changes.
        val machineModels = combine(categories, disabledTypes, EquipmentCategoryUiModelsCollector(viewModel)::invoke)
        // flowOn moves the upstream mapping onto Dispatchers.Default, and the LiveData delivers
        // the result on the main thread to the view's owner.
        MappedEquipmentCategories(machineModels).flowOn(Dispatchers.Default).asLiveData()
            .observe(viewLifecycleOwner, MachineModelsListener(this))
        return v
    }

    override fun getSettingsAdapter(): LayerItemAdapter {
        // Cleared first, so a view created again does not list the switches twice.
        items.clear()
        // The list order sets the display order: the equipment switch comes first, then location
        // history.
        items.addAll(listOf(equipmentSwitch, locationHistorySwitch))
        switchAdapter.setItems(items)
        return switchAdapter
    }

    override fun getSublistAdapter(): LayerItemAdapter {
        // The sublist starts empty each time the adapter is requested.
        itemAdapter.setItems(emptyList())
        return itemAdapter
    }

    @Keep
    companion object {
        val TAG: String = MapSettingsMachinesFragment::class.java.name
    }
}
