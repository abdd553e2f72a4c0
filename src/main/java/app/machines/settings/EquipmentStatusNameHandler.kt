/*
 * Callable handler that sets a received name as the equipment status switch title, then refreshes
 * the switch adapter's row 0 to show it.
 */
package app.machines.settings

import com.wellatec.myoperations.map.map_settings.child_fragments.MapSettingsEquipmentStatusFragment

class EquipmentStatusNameHandler(private val fragment: MapSettingsEquipmentStatusFragment) : (String) -> Unit {
    override fun invoke(name: String) {
        name.let {
            fragment.equipmentStatusSwitchUIModel
                .apply {
                    title = it
                }.also {
                    fragment.switchAdapter.notifyItemChanged(0)
                }
        }
    }
}
