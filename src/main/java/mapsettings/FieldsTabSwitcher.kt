package mapsettings

import com.wellatec.myoperations.map.map_settings.MapSettingsMainFragment
import com.wellatec.myoperations.map.map_settings.child_fragments.MapSettingsFieldsFragment

/** Switches the container fragment (via the selection listener) to the fields tab. */
internal class FieldsTabSwitcher(
    private val fragment: MapSettingsMainFragment
) : Function0<Unit> {
    override fun invoke() {
        val selectionListener = fragment.parentFragment as StringSelectionListener
        selectionListener.onNameSelected(MapSettingsFieldsFragment.TAG)
    }
}
