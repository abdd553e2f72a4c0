/*
 * Shows or hides both subheadings of a settings row to match the machines flag, then brings the
 * switch into line with that flag.
 */
package mapsettings

import android.view.View

class MachinesEnabledListener internal constructor(
    private val itemView: MapSettingsItemView
) : (Boolean) -> Unit {
    override fun invoke(machinesEnabled: Boolean) {
        if (machinesEnabled) {
            itemView.subheadingOne.visibility = View.VISIBLE
            itemView.subheadingTwo.visibility = View.VISIBLE
        } else {
            // GONE rather than INVISIBLE, so the hidden subheadings give up their space in the
            // layout.
            itemView.subheadingOne.visibility = View.GONE
            itemView.subheadingTwo.visibility = View.GONE
        }
        // Changing isChecked in code also fires any checked-change listener attached in
        // MapSettingsItemView.
        itemView.toggle.isChecked = machinesEnabled
    }
}
