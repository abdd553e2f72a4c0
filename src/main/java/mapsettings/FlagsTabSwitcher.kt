package mapsettings

import com.wellatec.myoperations.map.map_settings.MapSettingsMainFragment
import com.wellatec.myoperations.map.map_settings.child_fragments.MapSettingsFlagsFragment

/** Switches the container fragment (via the selection listener) to the flags tab. */
internal class FlagsTabSwitcher(
    private val fragment: MapSettingsMainFragment
) : Function0<Unit> {
    override fun invoke() {
        val selectionListener = fragment.parentFragment as StringSelectionListener
        selectionListener.onNameSelected(MapSettingsFlagsFragment.TAG)
    }
}
