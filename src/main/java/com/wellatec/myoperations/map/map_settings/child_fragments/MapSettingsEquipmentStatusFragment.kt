/*
 * Shows the equipment-status settings screen as two lists: one switch row that turns the equipment
 * status sidecar on or off, and a sublist of status types that can be toggled or opened.
 * onCreateView builds the switch row's model, calls bindLists and then observes three shared
 * view-model flows; each emission reassigns an adapter's items. The boolean-setting observer and
 * the name observer both change the same equipmentStatusSwitchUIModel and republish it, so the row
 * shows the latest checked state and the latest info text together. Each check writes through the
 * shared view model on dispatcherIO, and a type click asks the parent MapSettingsFragment to open
 * MapSettingsEquipmentStatusTypeFragment for that key.
 */
package com.wellatec.myoperations.map.map_settings.child_fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.wellatec.myoperations.R
import com.wellatec.myoperations.map.map_settings.MapSettingsFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.category.LayerItem
import app.layers.filter.ItemActionListener
import app.layers.filter.LayerItemAdapter
import map.settings.MapPreference
import mapsettings.EquipmentStatusKey
import mapsettings.MapSettingsSublistFragment
import mapsettings.toLayerItem

class MapSettingsEquipmentStatusFragment : MapSettingsSublistFragment() {

    /**
     * Handles the single switch row. Only a row whose title equals the localized EQUIPMENT_STATUS
     * string causes a write, so any other row passed to it is ignored.
     */
    internal val switchAdapter: LayerItemAdapter =
        LayerItemAdapter(object : ItemActionListener {
            override fun onItemClick(item: LayerItem?) {}

            override fun onItemChecked(item: LayerItem, isChecked: Boolean) {
                // The comparison uses the same string resource the switch model is built with in
                // onCreateView, so the two must be changed together or toggles stop writing.
                if (item.title != getString(R.string.EQUIPMENT_STATUS)) return
                mapSettingsSharedViewModel.apply {
                    // Launched on viewModelScope rather than a fragment scope, so the write keeps
                    // running even if this view is destroyed first.
                    viewModelScope.launch(dispatcherIO) {
                        equipmentStatusSidecarEnabled(isChecked)
                    }
                }
            }

            override fun onItemLongClick(item: LayerItem?) {}
        })

    internal val typeAdapter: LayerItemAdapter =
        LayerItemAdapter(object : ItemActionListener {
            // A null item or typeKey falls back to "Speed". EquipmentStatusKey.valueOf throws for
            // a typeKey that names no constant. If the parent is not a MapSettingsFragment, the
            // click does nothing.
            override fun onItemClick(item: LayerItem?) {
                (parentFragment as? MapSettingsFragment)?.replaceFragment(
                    MapSettingsEquipmentStatusTypeFragment.newInstance(
                        EquipmentStatusKey.valueOf(item?.typeKey ?: "Speed")
                    ),
                    MapSettingsEquipmentStatusTypeFragment.TAG
                )
            }

            // There is no title filter here: every checked type row writes by its id.
            // reportToggleTapped runs right after the launch, before the write completes.
            override fun onItemChecked(item: LayerItem, isChecked: Boolean) {
                mapSettingsSharedViewModel.apply {
                    viewModelScope.launch(dispatcherIO) {
                        equipmentStatusEnabled(
                            item.id,
                            isChecked
                        )
                    }
                }
                reportToggleTapped("EquipmentStatus")
            }

            override fun onItemLongClick(item: LayerItem?) {}
        })

    /**
     * Assigned in onCreateView; getSettingsAdapter reads it, so that call is only valid after
     * onCreateView.
     */
    internal lateinit var equipmentStatusSwitchUIModel: LayerItem

    override val subMenuName = "EquipmentStatusSubMenu"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val layout = super.onCreateView(inflater, container, savedInstanceState) as ConstraintLayout
        // Starts unchecked with OFF as its info; the observers below overwrite checked and info
        // once their flows emit.
        equipmentStatusSwitchUIModel = LayerItem(
            MapPreference.EQUIPMENT_LIST,
            LayerItem.LayerItemType.SWITCH,
            getString(R.string.EQUIPMENT_STATUS),
            getString(R.string.OFF),
            null,
            null,
            false,
            true
        )

        sublistTitleView.text = getString(R.string.WORK_TYPES_LABEL)

        bindLists()
        mapSettingsSharedViewModel.apply {
            settingsRepository.observeBooleanSetting("EQUIPMENT_SIDECAR_ENABLED", true)
                .asLiveData()
                .observe(viewLifecycleOwner) { enabled ->
                    equipmentStatusSwitchUIModel.checked = enabled
                    // The same mutated model is wrapped in a new one-element list, so the adapter
                    // receives a fresh list on every change.
                    switchAdapter.items = listOf(equipmentStatusSwitchUIModel)
                }

            // populates typeAdapter
            statusUiModels(EquipmentStatusKey.create(settingsRepository))
                .map { uiModels -> uiModels.map { it.toLayerItem(requireContext()) } }
                .flowOn(Dispatchers.IO)
                .asLiveData()
                .observe(viewLifecycleOwner) { items ->
                    typeAdapter.items = items
                }

            // Load name
            equipmentStatusesFlow().asLiveData().observe(viewLifecycleOwner) { name ->
                equipmentStatusSwitchUIModel.info = name
                switchAdapter.items = listOf(equipmentStatusSwitchUIModel)
            }
        }
        return layout
    }

    override fun getSettingsAdapter(): LayerItemAdapter {
        // Republishes the current model every time the adapter is requested, so the returned
        // adapter reflects the latest checked state and info.
        switchAdapter.items = listOf(equipmentStatusSwitchUIModel)
        return switchAdapter
    }

    override fun getSublistAdapter() = typeAdapter

    @Keep
    companion object {
        /**
         * The fully qualified class name.
         */
        val TAG = MapSettingsEquipmentStatusFragment::class.java.name
    }
}
