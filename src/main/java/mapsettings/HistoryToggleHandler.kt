/*
 * Runs SetEquipmentMapLayerEnabled on the IO dispatcher inside viewModelScope, so the work is
 * cancelled once the shared view model is cleared.
 */
package mapsettings

import androidx.lifecycle.viewModelScope
import com.wellatec.myoperations.map.map_settings.MapSettingsMainFragment
import kotlinx.coroutines.launch

class HistoryToggleHandler internal constructor(
    private val fragment: MapSettingsMainFragment
) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        fragment.mapSettingsSharedViewModel.apply {
            viewModelScope.launch(dispatcherIO) {
                SetEquipmentMapLayerEnabled(this@apply, enabled).execute()
            }
        }
    }
}
