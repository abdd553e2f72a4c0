/*
 * Holds a header row of the list; binding a subgroup changes nothing.
 */
package app.variety.list

import android.view.View
import app.dispatch4.SubgroupItem
import app.dispatch4.SubgroupViewHolder

class HeaderViewHolder(itemView: View) : SubgroupViewHolder(itemView) {
    override fun bindSubgroup(group: SubgroupItem?) {
    }
}
