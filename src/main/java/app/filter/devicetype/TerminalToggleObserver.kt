/*
 * Pushes each terminal-selected value from the repository into the checkbox.
 */
package app.filter.devicetype

import android.widget.CheckBox

class TerminalToggleObserver(
    val box: CheckBox,
    val fragment: DeviceTypeFilterFragment
) : (Boolean) -> Unit {
    override fun invoke(terminalSelected: Boolean) {
        // The listener is detached while isChecked is set, so this programmatic change reaches no
        // check-change listener. A fresh TerminalCheckChangeListener is attached afterwards.
        box.setOnCheckedChangeListener(null)
        box.isChecked = terminalSelected
        box.setOnCheckedChangeListener(
            TerminalCheckChangeListener(
                /* fragment = */ fragment
            )
        )
    }
}
