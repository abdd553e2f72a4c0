/*
 * Mirrors a Boolean onto a Material chip: true shows the close icon and marks the chip selected,
 * and false hides the icon and clears the selection.
 */
package app.fielddetails.boundaries

import com.google.android.material.chip.Chip

class ChipSelectionListener(private val chip: Chip) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        when (p1) {
            false -> {
                chip.isCloseIconVisible = false
                chip.isSelected = false
            }
            true -> {
                chip.isCloseIconVisible = true
                chip.isSelected = true
            }
        }
    }
}
