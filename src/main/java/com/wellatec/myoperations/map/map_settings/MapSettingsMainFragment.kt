/*
 * Builds the main map settings menu in code. A vertical LinearLayout receives, in this order, a
 * stored-maps row, a base-map toggle group, and rows for equipment, equipment status, fields and
 * flags. Each row gets a click action and, optionally, a toggle handler, both built with this
 * fragment. Each row is then kept current by observers on the shared view model and its settings
 * repository, all bound to the view lifecycle so they stop when the view is destroyed. The
 * observers only change what the rows display; this fragment writes no settings itself.
 */
package com.wellatec.myoperations.map.map_settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.Keep
import androidx.lifecycle.asLiveData
import map.settings.BaseMapType
import com.wellatec.myoperations.R
import kotlinx.coroutines.flow.combine
import mapsettings.FieldsTabSwitcher
import mapsettings.FieldsToggleHandler
import mapsettings.FlagsTabSwitcher
import mapsettings.HistoryToggleHandler
import mapsettings.MachinesFragmentOpener
import mapsettings.MapSettingsBaseFragment
import mapsettings.MapSettingsItemView
import mapsettings.MapTypeSelectionListener
import mapsettings.OfflineMapsTagNavigator
import mapsettings.OpenEquipmentStatusAction
import mapsettings.SharedFlagsUpdater
import mapsettings.FieldsEnabledToggleListener
import app.ui2.ToggleButtonGroupView

internal class MapSettingsMainFragment : MapSettingsBaseFragment() {
    @Keep
    companion object {
        /**
         * MapSettingsFragment matches this tag to build this screen, and it treats the tag as the
         * root with no back target.
         */
        val TAG: String = MapSettingsMainFragment::class.java.name
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The layout root must be a LinearLayout, or the cast throws; the rows then appear in the
        // order of the addView calls below.
        val fragmentMapSettingsButtonsBinding = inflater.inflate(R.layout.fragment_map_settings_main, container, false) as LinearLayout
        // The stored-maps row has no toggle handler (null) and shows OFF until the settings
        // observer first delivers a value.
        val mapSettingsOfflineMapsItem = MapSettingsItemView(
            requireContext(),
            getString(R.string.STORED_MAPS),
            R.drawable.icon_download_avg,
            getString(R.string.OFF),
            OfflineMapsTagNavigator(this),
            null
        )
        mapSettingsOfflineMapsItem.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        fragmentMapSettingsButtonsBinding.addView(mapSettingsOfflineMapsItem)

        // A null settings value and a storeMapsOffline that is not true both show OFF.
        mapSettingsSharedViewModel.settingsLiveData.observe(viewLifecycleOwner) {
            mapSettingsOfflineMapsItem.setRightText(
                if (it?.storeMapsOffline == true) {
                    getString(R.string.ON)
                } else {
                    getString(R.string.OFF)
                }
            )
        }

        val baseMapSelectionListener = MapTypeSelectionListener(this)

        // Creates one toggle button per BaseMapType value in declaration order, so button index n
        // is the enum entry with ordinal n; the position observed below is applied as an index
        // into this list.
        val buttons = BaseMapType.values()
            .mapTo(ArrayList()) { ToggleButtonGroupView.ToggleButtonUIModel(it.mapStringId) }
        val toggleButtonGroupView = ToggleButtonGroupView(requireContext(), buttons, baseMapSelectionListener)
        fragmentMapSettingsButtonsBinding.addView(toggleButtonGroupView)
        mapSettingsSharedViewModel.selectedPositionLiveData.observe(viewLifecycleOwner) {
            toggleButtonGroupView.setSelectedButtonIndex(it)
        }

        val machinesEnabledListener = HistoryToggleHandler(this)
        // The equipment row starts with empty right text; its subheading, toggle and end icon are
        // filled in by the observers that follow.
        val mapSettingsEquipmentItem = MapSettingsItemView(
            requireContext(),
            getString(R.string.EQUIPMENT_LIST),
            R.drawable.icon_equipment_colors_white_avg,
            "",
            MachinesFragmentOpener(this),
            machinesEnabledListener
        ).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }

        mapSettingsSharedViewModel.settingsRepository
            .observeBooleanSetting("EQUIPMENT_MAP_LAYER_ENABLED", true).asLiveData().observe(viewLifecycleOwner) {
                mapSettingsEquipmentItem.isToggleChecked = it
            }

        // The subheading shows the label of the enabled equipment categories, recomputed whenever
        // the flow emits.
        mapSettingsSharedViewModel.enabledEquipmentCategoriesLabel()
            .asLiveData()
            .observe(viewLifecycleOwner) {
                mapSettingsEquipmentItem.subheadingText = it
            }

        // The end icon switches between the history drawable and the timer-off drawable according
        // to the location-history setting.
        mapSettingsSharedViewModel.settingsRepository
            .observeBooleanSetting("EQUIPMENT_LOCATION_HISTORY_ENABLED", true).asLiveData().observe(viewLifecycleOwner) {
                if (it) {
                    mapSettingsEquipmentItem.setEndDrawable(R.drawable.ic_history_black_24px)
                } else {
                    mapSettingsEquipmentItem.setEndDrawable(R.drawable.ic_timer_off_black_24px)
                }
            }
        fragmentMapSettingsButtonsBinding.addView(mapSettingsEquipmentItem)

        // The status row's checked state mirrors EQUIPMENT_SIDECAR_ENABLED, and its right text
        // mirrors the equipment statuses flow.
        val mapSettingsStatusItem = MapSettingsItemView(
            requireContext(),
            getString(R.string.__EQUIPMENT_STATUS__46__TITLE__46__EQUIPMENT_STATUS__),
            R.drawable.icon_sidecar_bubble_avg,
            "",
            OpenEquipmentStatusAction(this),
            FieldsToggleHandler(this)
        ).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }

        mapSettingsSharedViewModel.settingsRepository
            .observeBooleanSetting("EQUIPMENT_SIDECAR_ENABLED", true).asLiveData().observe(viewLifecycleOwner) {
                mapSettingsStatusItem.isToggleChecked = it
            }

        mapSettingsSharedViewModel.equipmentStatusesFlow().asLiveData()
            .observe(viewLifecycleOwner) {
                mapSettingsStatusItem.setRightText(it)
            }
        fragmentMapSettingsButtonsBinding.addView(mapSettingsStatusItem)

        val fieldsEnabledListener = FieldsEnabledToggleListener(this)
        val mapSettingsFieldsItem = MapSettingsItemView(
            requireContext(),
            getString(R.string.FIELDS),
            R.drawable.icon_land_colors_white_avg,
            "",
            FieldsTabSwitcher(this),
            fieldsEnabledListener
        ).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }

        val sharedViewModel = mapSettingsSharedViewModel
        val settingsRepository = sharedViewModel.settingsRepository
        // combine emits only after both flows have emitted at least once, and then recomputes the
        // label whenever either one changes. For example, turning the layer off re-runs the label
        // with the latest disabled work types.
        val isFieldsBoundariesTabLayerEnabledFlow = settingsRepository
            .observeBooleanSetting("FIELD_BOUNDARIES_MAP_LAYER_ENABLED_MAP_TAB", true)
        val disabledFieldWorkTypesFlow = settingsRepository
            .observeSetting("FIELD_BOUNDARIES_DISABLED_LAST_WORK_TYPES_MAP_TAB")
        // The fields label depends on both the layer toggle and the disabled work types
        val mergedFieldBoundariesVisibilityFlow = combine(isFieldsBoundariesTabLayerEnabledFlow, disabledFieldWorkTypesFlow) { fieldsLayerEnabled, disabledFieldWorkTypes ->
            sharedViewModel.getCurrentEnabledFieldWorkTypesLabel(fieldsLayerEnabled, disabledFieldWorkTypes)
        }

        mergedFieldBoundariesVisibilityFlow.asLiveData().observe(viewLifecycleOwner) {
            mapSettingsFieldsItem.setRightText(it)
        }

        // A separate subscription to the same layer key drives the toggle; each asLiveData call
        // starts its own collection of the flow while the view is active.
        mapSettingsSharedViewModel.settingsRepository.observeBooleanSetting("FIELD_BOUNDARIES_MAP_LAYER_ENABLED_MAP_TAB", true)
            .asLiveData()
            .observe(viewLifecycleOwner) {
                mapSettingsFieldsItem.isToggleChecked = it
            }
        fragmentMapSettingsButtonsBinding.addView(mapSettingsFieldsItem)

        // Unlike the other rows, the flags row uses its subheading rather than its right text for
        // status.
        val mapSettingsFlagsItem = MapSettingsItemView(
            requireContext(),
            getString(R.string.FLAGS),
            R.drawable.flag_general_avg,
            "",
            FlagsTabSwitcher(this),
            SharedFlagsUpdater(this)
        ).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }

        mapSettingsSharedViewModel.flagsEnabledFlow().asLiveData()
            .observe(viewLifecycleOwner) {
                mapSettingsFlagsItem.subheadingText = it
            }

        // The flags layer setting controls whether the subheading is visible, so turning the layer
        // off hides the text instead of changing it.
        mapSettingsSharedViewModel.settingsRepository
            .observeBooleanSetting("FLAGS_MAP_LAYER_ENABLED", true)
            .asLiveData()
            .observe(viewLifecycleOwner) {
                mapSettingsFlagsItem.isSubheadingVisible = it
            }
        fragmentMapSettingsButtonsBinding.addView(mapSettingsFlagsItem)

        // The returned root already holds every row; the observers update the rows in place as
        // values arrive.
        return fragmentMapSettingsButtonsBinding
    }
}
