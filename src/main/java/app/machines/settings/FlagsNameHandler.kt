/*
 * Callable handler that sets a received name as the flags switch title and refreshes switch
 * adapter row 0 to display it.
 */
package app.machines.settings

import com.wellatec.myoperations.map.map_settings.child_fragments.MapSettingsFlagsFragment

class FlagsNameHandler(private val fragment: MapSettingsFlagsFragment) : (String) -> Unit {
    override fun invoke(name: String) {
        name.let {
            fragment.flagsSwitchUIModel
                .apply {
                    title = it
                }.also {
                    fragment.switchAdapter.notifyItemChanged(0)
                }
        }
    }
}
