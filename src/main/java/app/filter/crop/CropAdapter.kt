/*
 * Shows filter items as crop rows with a name and a checkbox, diffed by FilterItemDiffCallback,
 * and hands the selection callback to each holder it creates.
 */
package app.filter.crop

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.filter2.FilterItem
import app.filter2.FilterItemDiffCallback
import com.wellatec.myoperations.R

class CropAdapter(val onSelectionChanged: (String, Boolean) -> Unit) :
    ListAdapter<FilterItem?, CropItemViewHolder>(FilterItemDiffCallback()) {

    override fun onBindViewHolder(holder: CropItemViewHolder, position: Int) {
        getItem(position).run {
            // A null entry is a loading placeholder, so the row starts its skeleton and binds
            // nothing until a real item replaces it.
            if (this == null) {
                holder.startSkeleton(
                    action = NoOpAction
                )
            } else {
                holder.stopSkeleton(
                    action = BindItemAction(holder, this)
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CropItemViewHolder {
        // attachToRoot is false because RecyclerView adds the row view itself.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.filter_crop_item_viewholder, parent, false)
        return CropItemViewHolder(view, onSelectionChanged)
    }
}
