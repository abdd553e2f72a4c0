/*
 * Holds one solution-rate row in the shared rate layout, together with the item action listener
 * and rate-updated callback that the adapter supplies at creation. The adapter fills the name text
 * and attaches a click listener to the unit text.
 */
package app.tankmixcreation

import android.view.View
import android.widget.TextView

import com.wellatec.myoperations.R
import com.wellatec.myoperations.inline_creation.tank_mix.bundle.LorneTroCreationSolutionRateBundle

import app.dispatch4.ItemActionListener

class SolutionRateViewHolder(view: View,
                             val clickListener: ItemActionListener<LorneTroCreationSolutionRateBundle>,
                             val rateUpdatedHandler: () -> Unit)
    :RateViewHolderBase(view) {

    val nameText: TextView = view.findViewById(R.id.solution_name)
    val unitText: TextView = view.findViewById(R.id.overall_unit)
}
