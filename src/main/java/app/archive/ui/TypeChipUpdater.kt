/*
 * Builds the type chip callback: a null count or one other than DEFAULT_VALUE shows a counted type
 * label with both flags true, while DEFAULT_VALUE reverts to the plain label.
 */
package app.archive.ui

import app.dispatch4.ChipBinder
import com.wellatec.myoperations.R
import com.google.android.material.chip.Chip

internal fun createTypeFilterChipUpdater(
    chip: Chip,
    fragment: FertilizerListFragment
) = { count: Int? ->
    if (count == null || count != FertilizerListFragment.DEFAULT_VALUE) {
        // Null when the fragment has no context, and that null reaches bindChip.
        val text = fragment.context?.getString(
            R.string.filter_chip,
            count,
            fragment.context?.getString(R.string.TYPE)
        )
        ChipBinder.bindChip(chip, text, true, true)
    } else {
        ChipBinder.bindChip(
            chip,
            fragment.context?.getString(R.string.TYPE),
            false,
            false
        )
    }
}
