/*
 * Row holder for a rate item that adds solution-name and unit labels to the base rate-field
 * parsing; unitLabel looks up the same view ID as overallUnit.
 */
package app.tankmixcreation

import android.view.View
import android.widget.TextView
import com.wellatec.myoperations.R

class RateItemViewHolder(
    view: View,
    val clickListener: View.OnClickListener,
    val rateUpdatedHandler: () -> Unit
) : RateViewHolderBase(view) {
    val solutionName: TextView =
        itemView.findViewById(R.id.solution_name)
    val unitLabel: TextView =
            itemView.findViewById(R.id.overall_unit)
}
