package filtering.varietycrop

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.filter2.FilterItem
import app.filter2.FilterItemDiffCallback
import app.ui.lists.SkeletonHost
import com.wellatec.myoperations.R

/**
 * Driver class that handles presenting filter options to the user
 * (along with any user input).
 */
internal class CropFilterAdapter(
    val itemSelectionListener: (String, Boolean) -> Unit
) :
    ListAdapter<FilterItem, FilterCropViewHolder>(FilterItemDiffCallback()) {

    /**
     * Bind the item at the position, or show a skeleton while it is not loaded yet.
     */
    override fun onBindViewHolder(holder: FilterCropViewHolder, position: Int) {
        // Null entries are the placeholder rows, which get a skeleton and no data. Loaded items
        // stop the skeleton and bind through CheckedItemAction.
        when (val cropItem: FilterItem? = getItem(position)) {
            null -> SkeletonHost.SkeletonController.startSkeleton(holder,NoOpAction)
            else -> SkeletonHost.SkeletonController.stopSkeleton(holder,CheckedItemAction(
                holder,
                cropItem
            ))
        }
    }

    /**
     * Inflate views.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterCropViewHolder {
        // The view is not attached here because RecyclerView adds the row itself.
        val itemView = LayoutInflater.from(parent.context).inflate(
            R.layout.filter_crop_item_viewholder,
            parent,
            false
        )
        return FilterCropViewHolder(
            itemView,
            itemSelectionListener
        )
    }
}
