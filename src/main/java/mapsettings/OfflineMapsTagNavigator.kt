/*
 * When invoked, asks the fragment's parent to switch to the offline maps child screen by passing
 * that screen's tag. The cast throws unless the parent implements the listener interface.
 */
package mapsettings

import mapsettings.StringSelectionListener as MapSettingsChildFragmentSwitchListener
import com.wellatec.myoperations.map.map_settings.MapSettingsMainFragment
import com.wellatec.myoperations.map.map_settings.child_fragments.MapSettingsOfflineMapsFragment

internal class OfflineMapsTagNavigator(private val fragment: MapSettingsMainFragment) : Function0<Unit> {
    override fun invoke() {
        val parent = fragment.parentFragment as MapSettingsChildFragmentSwitchListener
        val tag = MapSettingsOfflineMapsFragment.TAG
        parent.onNameSelected(tag)
    }
}
