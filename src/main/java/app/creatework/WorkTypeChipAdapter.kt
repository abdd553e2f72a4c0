/*
 * Builds chips for work types by reusing the base chip view and giving each chip a background that
 * depends on its position's work type.
 */
package app.creatework

import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import com.wellatec.myoperations.R
import com.google.android.material.chip.Chip
import machine.status.WorkType

class WorkTypeChipAdapter(
        val context: Context,
        private val workTypes: List<WorkType>,
        private val labelProvider: WorkTypeLabelMapper
        ) : ListChipAdapter<WorkType>(workTypes, labelProvider) {


    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): Chip {

        val chip = super.getView(position, convertView, parent)

        val workType = workTypes[position]
        // A checked chip takes the work type's colour and an unchecked one takes white; each state
        // list is matched to the colour at the same index.
        val states = arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf(-android.R.attr.state_checked))
        val colors = intArrayOf(context.getColor(workType.colorRes), context.getColor(R.color.white))
        chip.chipBackgroundColor = ColorStateList(states, colors)

        return chip

    }
}
