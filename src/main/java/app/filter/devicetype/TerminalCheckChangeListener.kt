package app.filter.devicetype

import android.widget.CompoundButton
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Stores or removes the TERMINALS filter when the box is toggled.
 */
class TerminalCheckChangeListener(private val fragment: DeviceTypeFilterFragment) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        val viewModel = fragment.viewModel
        viewModel.viewModelScope.launch { TerminalToggledAction(isChecked, viewModel).execute() }
    }
}
