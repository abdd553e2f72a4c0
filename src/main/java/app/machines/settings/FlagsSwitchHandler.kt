/*
 * Applies the flags switch state: shows or hides the sublist, stores the state on the flags switch
 * model, and refreshes row 0.
 */
package app.machines.settings

import com.wellatec.myoperations.map.map_settings.child_fragments.MapSettingsFlagsFragment

class FlagsSwitchHandler(private val fragment: MapSettingsFlagsFragment) : (Boolean) -> Unit {
    override fun invoke(flagsEnabled: Boolean) {
        if (flagsEnabled) fragment.showSublist() else fragment.hideSublist()
        fragment.flagsSwitchUIModel.enabled = flagsEnabled
        fragment.switchAdapter.notifyItemChanged(0)
    }
}
