package app.clientfilter

import android.widget.CompoundButton
import app.dispatch4.SortDialogFragment
import app.dispatch4.TabSpec

/**
 * Applies the sort option of a radio button in the sort sheet once it is checked. Checking the
 * option that is already selected (as the sheet does for the default on opening) and unchecking do
 * nothing.
 */
class SortOptionCheckedListener(
    private val fragment: SortDialogFragment,
    private val option: TabSpec
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        if (isChecked && fragment.viewModel.selectedOption.value != option) {
            fragment.viewModel.selectOption(option)
        }
    }
}
