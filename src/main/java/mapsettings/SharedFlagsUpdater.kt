/*
 * Persists the flags map-layer toggle under the key that flagsEnabledFlow reads. The write is
 * launched on the view model's scope with its IO dispatcher, so it is not tied to the fragment's
 * lifecycle.
 */
package mapsettings

import androidx.lifecycle.viewModelScope
import com.wellatec.myoperations.map.map_settings.MapSettingsMainFragment
import kotlinx.coroutines.launch

internal class SharedFlagsUpdater(private val fragment: MapSettingsMainFragment) : Function1<Boolean, Unit> {
    override fun invoke(enabled: Boolean) {
        val viewModel = fragment.mapSettingsSharedViewModel
        viewModel.viewModelScope.launch(viewModel.dispatcherIO) {
            viewModel.settingsRepository.updateSetting(
                "FLAGS_MAP_LAYER_ENABLED",
                enabled
            )
        }
    }
}
