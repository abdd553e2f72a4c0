/*
 * Shows brand filter items in a list where a null item stands for a loading row. Each created
 * holder gets the selection callback, and binding either starts the skeleton for a null item or
 * stops it with an action that binds the real item.
 */
package app.chemicalbrand

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.filter2.FilterItem
import app.filter2.FilterItemDiffCallback
import app.ui.lists.SkeletonHost
import com.wellatec.myoperations.R

class BrandFilterAdapter(val onSelectionChanged: (String, Boolean) -> Unit) : ListAdapter<FilterItem?, BrandViewHolder>(
    FilterItemDiffCallback()
) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BrandViewHolder {
        return BrandViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.filter_brand_item_viewholder, parent, false
            ), onSelectionChanged
        )
    }

    override fun onBindViewHolder(holder: BrandViewHolder, position: Int) {
        val item = getItem(position)
        // Null entries are the placeholder rows submitted before data arrives, so the row shows
        // the skeleton instead of an item.
        if (item == null) {
            SkeletonHost.startSkeleton(holder, NoOpCallback)
        } else {
            SkeletonHost.stopSkeleton(holder, BindItemAction(holder, item))
        }
    }
}
