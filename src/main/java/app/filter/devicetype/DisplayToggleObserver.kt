/*
 * Pushes each display-selected value from the repository into the checkbox.
 */
package app.filter.devicetype

import android.widget.CheckBox

class DisplayToggleObserver(
    val box: CheckBox,
    val fragment: DeviceTypeFilterFragment
) : (Boolean) -> Unit{
    override fun invoke(displaySelected: Boolean) {
        // The listener is detached while isChecked is set, so this programmatic change reaches no
        // check-change listener. A fresh DisplayCheckChangeListener is attached afterwards.
        box.setOnCheckedChangeListener(null)
        box.isChecked = displaySelected
        box.setOnCheckedChangeListener(
            DisplayCheckChangeListener(
                /* fragment = */ fragment,
            )
        )
    }
}
