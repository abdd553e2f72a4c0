/*
 * Holds the title, value and units text views of one work-totals card, looked up once when the
 * holder is built so that binding does not repeat findViewById calls.
 */
package operationdetails2

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.wellatec.myoperations.R

class WorkTotalsViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    val titleView: TextView = itemView.findViewById(R.id.tv_title)
    val valueView: TextView = itemView.findViewById(R.id.tv_value)
    val unitsView: TextView = itemView.findViewById(R.id.tv_units)
}
