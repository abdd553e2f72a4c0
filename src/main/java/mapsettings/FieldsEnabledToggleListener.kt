/*
 * Each toggle change launches a coroutine on the shared view model's IO dispatcher that writes the
 * new value through SetFieldsEnabled.
 */
package mapsettings

import androidx.lifecycle.viewModelScope
import com.wellatec.myoperations.map.map_settings.MapSettingsMainFragment
import kotlinx.coroutines.launch

/** Persists the "fields enabled" toggle. */
internal class FieldsEnabledToggleListener(
    private val fragment: MapSettingsMainFragment
) : Function1<Boolean, Unit> {
    override fun invoke(isEnabled: Boolean) {
        val viewModel = fragment.mapSettingsSharedViewModel
        // Because it runs in viewModelScope, clearing the view model cancels a write that has not
        // finished.
        viewModel.viewModelScope.launch(viewModel.dispatcherIO) {
            SetFieldsEnabled(viewModel, isEnabled).execute()
        }
    }
}
