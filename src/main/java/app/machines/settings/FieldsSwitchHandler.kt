/*
 * Applies the fields switch state: toggles the sublist's visibility, stores the state on the
 * switch model, and refreshes switch adapter row 0.
 */
package app.machines.settings

import com.wellatec.myoperations.map.map_settings.child_fragments.MapSettingsFieldsFragment

class FieldsSwitchHandler(private val fragment: MapSettingsFieldsFragment) : (Boolean) -> Unit {
    override fun invoke(fieldsEnabled: Boolean) {
        if (fieldsEnabled) fragment.showSublist() else fragment.hideSublist()
        fragment.fieldsSwitchUIModel.enabled = fieldsEnabled
        fragment.switchAdapter.notifyItemChanged(0)
    }
}
