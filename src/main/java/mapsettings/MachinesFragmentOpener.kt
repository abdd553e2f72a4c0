/*
 * Opens the machines child fragment by passing its TAG to the parent fragment's onNameSelected.
 */
package mapsettings

import mapsettings.StringSelectionListener as MapSettingsChildFragmentSwitchListener
import com.wellatec.myoperations.map.map_settings.MapSettingsMainFragment
import com.wellatec.myoperations.map.map_settings.child_fragments.MapSettingsMachinesFragment

class MachinesFragmentOpener internal constructor(
    private val fragment: MapSettingsMainFragment
) : () -> Unit {
    /**
     * If the parent fragment is null or does not implement the listener, the cast throws.
     */
    override fun invoke() {
        (fragment.parentFragment
                as MapSettingsChildFragmentSwitchListener
                ).onNameSelected(MapSettingsMachinesFragment.TAG)
    }
}
