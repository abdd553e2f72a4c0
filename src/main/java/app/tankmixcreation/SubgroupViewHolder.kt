/*
 * Holder for a subgroup header row with name and count labels, inheriting the base rate-field
 * parsing.
 */
package app.tankmixcreation

import android.view.View
import android.widget.TextView
import com.wellatec.myoperations.R

class SubgroupViewHolder(view: View) : RateViewHolderBase(view) {
    val subgroupName: TextView =
        itemView.findViewById(R.id.generic_list_subgroup_name)
    val subgroupCount: TextView =
        itemView.findViewById(R.id.generic_list_subgroup_count)
}
