/*
 * Turns a list of filter items into target-crop rows, where a null entry stands for a loading
 * placeholder. Each holder is inflated with the shared selection callback. Binding either starts
 * the row's skeleton or stops it with an action that fills the row in from its item.
 * FilterItemDiffCallback decides which rows change when a new list is submitted.
 */
package app.filter.targetcrops

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter as y_2
import app.filter2.FilterItem
import app.filter2.FilterItemDiffCallback
import com.wellatec.myoperations.R

internal class TargetCropAdapter(private val itemSelectionListener: (String, Boolean) -> Unit) :
    y_2<FilterItem, TargetCropViewHolder>(FilterItemDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = TargetCropViewHolder(
        LayoutInflater.from(parent.context)
            .inflate(
                R.layout.filter_target_crops_item_viewholder,
                parent,
                false
            ), itemSelectionListener
    )

    override fun onBindViewHolder(holder: TargetCropViewHolder, position: Int) {
        val item = getItem(position)
        // A missing item is a placeholder that is shown as a skeleton
        if (item == null) {
            holder.startSkeleton(NoOpAction)
        } else {
            holder.stopSkeleton(BindCheckedAction(holder, item))
        }
    }
}
