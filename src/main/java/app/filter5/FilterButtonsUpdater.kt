/*
 * Mirrors the set of enabled filter strings in the optional select-all button, not-set checkbox
 * and switch row, skipping any control passed as null.
 */
package app.filter5

import android.widget.CheckBox
import android.widget.Switch
import com.wellatec.myoperations.R
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import app.worklistfilter.BaseWorkListFilter

class FilterButtonsUpdater(
    private val selectAllButton: ExtendedFloatingActionButton?,
    private val fragment: GenericListFragment,
    private val notSetCheckbox: CheckBox?,
    private val notSetSwitch: Switch?
) : (Set<String>) -> Unit {

    override fun invoke(currentFilterStrings: Set<String>) {
        // Switch keys are removed before the check, so a set holding only switch ids counts as
        // nothing selected and shows SELECT_ALL with the checkmark icon.
        val noneSelected =
            (currentFilterStrings - BaseWorkListFilter.switchIdKeys).isEmpty()
        selectAllButton?.text = fragment.getString(
            if (noneSelected) R.string.SELECT_ALL
            else R.string.IWP_DESELECT_ALL
        )

        notSetCheckbox?.isChecked = currentFilterStrings.contains("not_set")
        // The switch is on when any enabled string is one of the switch keys.
        notSetSwitch?.isChecked = currentFilterStrings.stream().anyMatch(BaseWorkListFilter.switchIdKeys::contains)

        val icon = if (noneSelected) R.drawable.icon_checkmark_colors_white_avg
        else R.drawable.ic_close_grey

        selectAllButton?.setCompoundDrawablesWithIntrinsicBounds(
            icon, 0, 0, 0
        )
    }
}
