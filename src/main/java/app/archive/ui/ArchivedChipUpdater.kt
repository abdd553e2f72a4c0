/*
 * Builds a callback that marks the archived chip selected and shows its close icon exactly when
 * archiving is on.
 */
package app.archive.ui

import com.google.android.material.chip.Chip

internal fun createArchivedFilterChipUpdater(
    chip: Chip
) = { isArchived: Boolean ->
    if (!isArchived) {
        chip.isCloseIconVisible = false
        chip.isSelected = false
    } else {
        chip.isCloseIconVisible = true
        chip.isSelected = true
    }
}
