/*
 * Keeps the model chip in step with how many model filters apply: at zero it reverts to the bare
 * label, unselected and without a close icon; otherwise the count and label go into filter_chip,
 * with the close icon shown and the chip selected.
 */
package setup.equipment

import androidx.lifecycle.Observer
import com.wellatec.myoperations.R
import com.google.android.material.chip.Chip

internal class ModelFilterObserver(
    private val chip: Chip,
    private val fragment: MachinesFragment
) : Observer<Int?> {
      override fun onChanged(filterCount: Int?) {
        if (filterCount == 0) {
          chip.text = fragment.requireContext().getString(R.string.MODEL)
          chip.isCloseIconVisible = false
          chip.isSelected = false
        } else {
          chip.text =
              fragment.requireContext().getString(
                  R.string.filter_chip,
                  filterCount,
                  fragment.requireContext().getString(R.string.MODEL)
              )
          chip.isCloseIconVisible = true
          chip.isSelected = true
        }
      }
    }
