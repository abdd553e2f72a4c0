/*
 * Sets a chip from a selected value: 0 shows the plain type label, unselected and without a close
 * icon; any other value, null included, is formatted beside that label, selected and closable.
 */
package app.equipment.implement

import com.wellatec.myoperations.R
import com.google.android.material.chip.Chip

internal class FilterChipBinder(val chip: Chip, val fragment: ImplementsListFragment) : Function1<Int?, Unit> {
    override fun invoke(fieldId: Int?) {
        if (fieldId == 0) {
            chip.text = fragment.requireContext().getString(R.string.TYPE)
            chip.isCloseIconVisible = false
            chip.isSelected = false
            return
        }
        chip.text = fragment.requireContext().getString(R.string.filter_chip, fieldId, fragment.requireContext().getString(R.string.TYPE))
        chip.isCloseIconVisible = true
        chip.isSelected = true
    }
}
