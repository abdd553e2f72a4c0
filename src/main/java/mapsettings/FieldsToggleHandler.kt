/*
 * Handles the fields toggle by launching a SidecarEnabledCoroutine with the new state on the IO
 * dispatcher in the shared view model's scope, so the work is tied to the view model rather than
 * the fragment.
 */
package mapsettings

import androidx.lifecycle.viewModelScope
import com.wellatec.myoperations.map.map_settings.MapSettingsMainFragment
import kotlinx.coroutines.launch

internal class FieldsToggleHandler(private val fragment: MapSettingsMainFragment) : (Boolean) -> Unit {
    override fun invoke(fieldsEnabled: Boolean) {
        fragment.mapSettingsSharedViewModel.run {
            viewModelScope.launch(dispatcherIO) { SidecarEnabledCoroutine(this@run, fieldsEnabled)() }
        }
    }
}
