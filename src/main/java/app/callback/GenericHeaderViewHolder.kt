/*
 * Fills a group header row by resolving the header name to text through ResourceLookup and showing
 * its item count as a number.
 */
package app.callback

import android.view.View
import app.dispatch4.SubgroupItem as GenericListHeader
import app.dispatch4.SubgroupViewHolder
import app.resources.ResourceLookup

class GenericHeaderViewHolder(v: View) : SubgroupViewHolder(v) {
    override fun bindSubgroup(genericListHeader: GenericListHeader) {
        nameView.text = ResourceLookup.findString(itemView.context, genericListHeader.name)
        countView.text = genericListHeader.count.toString()
    }
}
