package mapsettings

import com.google.android.material.button.MaterialButtonToggleGroup
import com.wellatec.myoperations.map.map_settings.MapSettingsMainFragment
import map.settings.BaseMapType

/**
 * Saves the base map picked in the main map settings screen. The button ids are the picker
 * positions, since the buttons are added in BaseMapType order.
 */
internal class MapTypeSelectionListener(private val fragment: MapSettingsMainFragment) : ToggleSelectionListener {
    override fun onButtonChecked(group: MaterialButtonToggleGroup, checkedId: Int, isChecked: Boolean) {
        if (!isChecked) return
        BaseMapType.setSavedPosition(checkedId)
        fragment.mapSettingsSharedViewModel.selectedPositionLiveData.value = checkedId
    }
}
