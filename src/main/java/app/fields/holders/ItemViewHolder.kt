/*
 * Base for list row holders: the whole item view serves as the skeleton container, no child views
 * are listed separately, and subclasses bind a DisplayItem.
 */
package app.fields.holders

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.fieldtags.DisplayItem
import app.ui.lists.SkeletonHost

abstract class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), SkeletonHost {

    override fun getSkeletonContainer(): ViewGroup =
        itemView as ViewGroup

    final override fun getSkeletonViews(): List<View> =
        emptyList()

    abstract fun bindItem(data: DisplayItem?)
}
