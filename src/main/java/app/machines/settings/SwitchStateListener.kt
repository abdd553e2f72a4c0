/*
 * Applies one Boolean to the machines settings fragment: true shows the sublist and false hides
 * it. The equipment switch's checked value and the location history switch's linkedChecked value
 * are then both set to the same Boolean.
 */
package app.machines.settings

import com.wellatec.myoperations.map.map_settings.child_fragments.MapSettingsMachinesFragment

class SwitchStateListener(private val fragment: MapSettingsMachinesFragment) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        when (p1) {
            true -> fragment.showSublist()
            false -> fragment.hideSublist()
        }
        fragment.equipmentSwitch.checked = p1
        fragment.locationHistorySwitch.linkedChecked = p1
    }
}
