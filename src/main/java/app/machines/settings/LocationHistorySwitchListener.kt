/*
 * Callback that sets the checked state of the machines settings fragment's location history switch
 * to the Boolean it receives.
 */
package app.machines.settings

import com.wellatec.myoperations.map.map_settings.child_fragments.MapSettingsMachinesFragment

class LocationHistorySwitchListener(private val fragment: MapSettingsMachinesFragment) : (Boolean)
        -> Unit {
    override fun invoke(p1: Boolean) {
        fragment.locationHistorySwitch.checked = p1
    }
}
