/*
 * Lets the user pick one metric for a single EquipmentStatusKey, which newInstance passes in
 * through the arguments bundle. onCreateView reads that key, hides the sublist title and the
 * divider, and combines the stored type for the key with the user's field permissions, rebuilding
 * the list of choices whenever either changes. Tapping a row saves the chosen EquipmentStatus,
 * logs an analytics event with the work type and metric, and returns to the parent screen. The
 * switch adapter has no actions and is given an empty list, so this screen shows only the choices.
 */
package com.wellatec.myoperations.map.map_settings.child_fragments

import analytics.analyticsLogger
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
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.category.LayerItem
import app.layers.filter.ItemActionListener
import app.layers.filter.LayerItemAdapter
import mapsettings.EquipmentStatus
import mapsettings.EquipmentStatusKey
import mapsettings.MapSettingsSublistFragment
import mapsettings.toLayerItem

class MapSettingsEquipmentStatusTypeFragment : MapSettingsSublistFragment() {

    /**
     * Declared as an extension so workType comes from the key. The labeled this makes the
     * fragment, not the key, the receiver of analyticsLogger().
     */
    private fun EquipmentStatusKey.logEvents(type: EquipmentStatus) {
        val analytics = this@MapSettingsEquipmentStatusTypeFragment.analyticsLogger()
        val bundle = Bundle()
        bundle.putString("MAP_SETTINGS_SIDECAR_CUSTOMIZATION_WORK_TYPE", workType.workName)
        bundle.putString("MAP_SETTINGS_SIDECAR_CUSTOMIZATION_METRIC", type.name)

        analytics.logEvent(bundle, "MAP_SETTINGS_SIDECAR_CUSTOMIZATION")
    }

    internal val typeAdapter: LayerItemAdapter =
        LayerItemAdapter(object : ItemActionListener {
            // The status is resolved before the null checks, so even a null item goes through
            // valueOf("Speed"). A typeKey that names no EquipmentStatus constant makes valueOf
            // throw.
            override fun onItemClick(item: LayerItem?) {
                val equipmentStatus =
                    EquipmentStatus.valueOf(item?.typeKey ?: "Speed")

                // With a null item or id, nothing is saved, logged or reported, but navigateBack
                // below still runs.
                item?.id?.let { id ->
                    mapSettingsSharedViewModel.apply {
                        viewModelScope.launch(dispatcherIO) {
                            equipmentStatusTypeSelected(id, equipmentStatus)
                        }
                    }

                    // Unknown type keys are reported as Other
                    (EquipmentStatusKey.values().firstOrNull { it.typeKey == id }
                        ?: EquipmentStatusKey.Other)
                        .logEvents(equipmentStatus)

                    reportToggleTapped("EquipmentStatusType")
                }

                (parentFragment as? MapSettingsFragment)?.navigateBack()
            }

            override fun onItemChecked(item: LayerItem, isChecked: Boolean) {}

            override fun onItemLongClick(item: LayerItem?) {}
        })

    /**
     * Has no actions; this screen gives it an empty list.
     */
    internal val switchAdapter: LayerItemAdapter =
        LayerItemAdapter(object : ItemActionListener {
            override fun onItemClick(item: LayerItem?) {}

            override fun onItemChecked(item: LayerItem, isChecked: Boolean) {}

            override fun onItemLongClick(item: LayerItem?) {}
        })

    /**
     * Set at the start of onCreateView from the arguments, before anything reads it.
     */
    private lateinit var statusSetting: EquipmentStatusKey

    override val subMenuName: String = "EquipmentStatusTypeSubMenu"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Reads the enum name that newInstance stored, so valueOf round-trips it; for example,
        // newInstance(EquipmentStatusKey.Speed) stores "Speed". Missing arguments or a missing key
        // also give "Speed".
        statusSetting = EquipmentStatusKey.valueOf(
            arguments?.getString(statusSettingBundleKey) ?: "Speed"
        )

        val view: View = super.onCreateView(inflater, container, savedInstanceState) as ConstraintLayout
        sublistTitleView.visibility = View.GONE
        view.findViewById<View>(R.id.divider).visibility = View.GONE
        bindLists()
        mapSettingsSharedViewModel.apply {
            val setting = statusSetting

            // User and org are read once, so the permissions flow stays tied to the account and
            // org that were current when the view was created.
            val user = myOperationApplication.userAccountName
            val orgId = myOperationApplication.currentOrg.id
            val viaPermissionsFlow = permissionsRepository.observeFieldPermissions(user, orgId)
            val types = setting.types
            // Reads the selected type stored under the key's typeKey, passing the name of
            // defaultType() as the default.
            val viaSettingsRepo = settingsRepository.getSetting(
                setting.typeKey,
                setting.defaultType().name
            )

            // combine emits only after both flows have produced a value, then again on every
            // emission of either flow, using the latest value of each.
            combine(
                viaSettingsRepo,
                viaPermissionsFlow
            ) { selectedType, permissions ->
                equipmentStatusTypeUiModels(types, setting, selectedType, permissions)
            }
                .map { uiModels -> uiModels.map { it.toLayerItem() } }
                .flowOn(Dispatchers.IO)
                .asLiveData()
                .observe(viewLifecycleOwner) { items ->
                    typeAdapter.items = items
                }
        }
        return view
    }

    override fun getSettingsAdapter(): LayerItemAdapter {
        // Cleared on each request, so the settings list stays empty.
        switchAdapter.items = listOf()
        return switchAdapter
    }

    override fun getSublistAdapter() = typeAdapter

    @Keep
    companion object {
        val statusSettingBundleKey = "statusSettingBundleKey"

        /**
         * Stores the key's enum name under statusSettingBundleKey; onCreateView parses it back
         * with valueOf.
         */
        fun newInstance(statusSetting: EquipmentStatusKey) =
            MapSettingsEquipmentStatusTypeFragment()
                .apply {
                    arguments = Bundle().apply { putString(statusSettingBundleKey, statusSetting.name) }
                }

        /**
         * Passed as the tag when the equipment-status screen calls replaceFragment.
         */
        val TAG = MapSettingsEquipmentStatusTypeFragment::class.java.name
    }
}
