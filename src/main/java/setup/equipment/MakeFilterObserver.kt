/*
 * Draws the make chip from the applied-filter count. Zero shows the plain label, hides the close
 * icon and deselects the chip; any other count, such as 2, fills the filter_chip string with the
 * count and label, shows the close icon and selects it.
 */
package setup.equipment

import androidx.lifecycle.Observer
import com.wellatec.myoperations.R
import com.google.android.material.chip.Chip

internal class MakeFilterObserver(
    private val chip: Chip,
    private val fragment: MachinesFragment
) : Observer<Int?> {

      override fun onChanged(filterCount: Int?) {
        if (filterCount == 0) {
          chip.text = fragment.requireContext().getString(R.string.MAKE)
          chip.isCloseIconVisible = false
          chip.isSelected = false
        } else {
          chip.text =
              fragment.requireContext().getString(
                  R.string.filter_chip,
                  filterCount,
                  fragment.requireContext().getString(R.string.MAKE)
              )
          chip.isCloseIconVisible = true
          chip.isSelected = true
        }
      }
    }
