package app.filter.devicetype

import android.widget.CompoundButton
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Stores or removes the DISPLAYS filter when the box is toggled.
 */
class DisplayCheckChangeListener(private val fragment: DeviceTypeFilterFragment) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        val viewModel = fragment.viewModel
        viewModel.viewModelScope.launch { DisplayToggledAction(isChecked, viewModel).execute() }
    }
}
