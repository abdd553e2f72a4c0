/*
 * Adapter for the brand filter list that diffs FilterItem rows. A null entry is a placeholder row
 * that shows a skeleton, and a real item hides the skeleton and binds the name and checkbox.
 */
package filter.brand

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.filter2.FilterItem
import app.filter2.FilterItemDiffCallback
import com.wellatec.myoperations.R

class BrandFilterAdapter(val selectionListener: (String, Boolean) -> Unit) : ListAdapter<FilterItem?, BrandItemViewHolder>(FilterItemDiffCallback()) {
    override fun onBindViewHolder(holder: BrandItemViewHolder, position: Int) {
        // A non-null item stops the skeleton and passes BindItemAction as the callback. A null
        // item starts the skeleton with a callback that does nothing.
        getItem(position)?.let {
            holder.stopSkeleton(BindItemAction(holder, it))
        } ?: holder.startSkeleton(NoOpCallback)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BrandItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The row is inflated with attachToRoot false, as RecyclerView itself attaches item views.
        return BrandItemViewHolder(
                view = inflater.inflate(R.layout.filter_brand_item_viewholder, parent, false),
                itemSelectionListener = selectionListener)
    }
}
