package app.setup.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.lists.SkeletonHost
import app.setup.land.LandListItemModel

abstract class BaseViewHolder internal constructor(itemView: View) :
    RecyclerView.ViewHolder(itemView), SkeletonHost {
    /**
     * This method binds a [LandListItemModel] to this view holder.
     */
    abstract fun bind(item: LandListItemModel?)
    /**
     * Holders with nothing to cover while loading keep this empty skeleton list.
     */
    override fun getSkeletonViews(): List<View> = emptyList()
}
