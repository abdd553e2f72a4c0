/*
 * Applies the equipment status switch state: shows or hides the fragment's sublist, stores the
 * state on the switch model, then redraws switch adapter row 0.
 */
package app.machines.settings

import com.wellatec.myoperations.map.map_settings.child_fragments.MapSettingsEquipmentStatusFragment

class EquipmentStatusSwitchHandler(private val fragment: MapSettingsEquipmentStatusFragment) : (Boolean) -> Unit {
    override fun invoke(sideCarEnabled: Boolean) {
        if (sideCarEnabled) fragment.showSublist() else fragment.hideSublist()
        fragment.equipmentStatusSwitchUIModel.enabled = sideCarEnabled
        fragment.switchAdapter.notifyItemChanged(0)
    }
}
