/*
 * Opens the equipment status settings screen by passing its tag to the main fragment's parent,
 * cast to the child-fragment switch listener; a null parent or one of another type makes the cast
 * throw.
 */
package mapsettings

import mapsettings.StringSelectionListener as MapSettingsChildFragmentSwitchListener
import com.wellatec.myoperations.map.map_settings.MapSettingsMainFragment
import com.wellatec.myoperations.map.map_settings.child_fragments.MapSettingsEquipmentStatusFragment

internal class OpenEquipmentStatusAction(private val fragment: MapSettingsMainFragment) : () -> Unit {
    override fun invoke() {
        (fragment.parentFragment as MapSettingsChildFragmentSwitchListener).onNameSelected(
            MapSettingsEquipmentStatusFragment.TAG
        )
    }
}
