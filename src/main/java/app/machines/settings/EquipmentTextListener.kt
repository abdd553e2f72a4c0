/*
 * Callback that copies a possibly null text value into equipmentText on the machines settings
 * fragment's equipment switch.
 */
package app.machines.settings

import com.wellatec.myoperations.map.map_settings.child_fragments.MapSettingsMachinesFragment

class EquipmentTextListener(private val fragment: MapSettingsMachinesFragment) : (String?)
        -> Unit {
    override fun invoke(p1: String?) {
        fragment.equipmentSwitch.equipmentText = p1
    }
}
