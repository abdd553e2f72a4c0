/*
 * Binds work type filter items to checkbox rows, diffing submitted lists with
 * FilterItemDiffCallback and passing onItemSelected to each created view holder.
 */
package app.filter.worktype

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.filter.implementtype.ToggleListener
import app.filter2.FilterItem
import app.filter2.FilterItemDiffCallback
import com.wellatec.myoperations.R

internal class WorkTypeFilterAdapter(
    private val onItemSelected: (
        workTypeFilter: String,
        applied: Boolean
    ) -> Unit
) :
    ListAdapter<FilterItem, WorkTypeViewHolder>(FilterItemDiffCallback()) {
    override fun onBindViewHolder(holder: WorkTypeViewHolder, position: Int) {
        val model = getItem(position)
        // A null item shows the skeleton with an empty action instead of data.
        if (model == null) {
            holder.startSkeleton {
            }
        } else {
            // The listener is removed before isChecked is set, because setting it fires any
            // attached listener, and on a recycled row that listener was bound to the previous
            // item.
            holder.stopSkeleton {
                // name
                holder.nameText.text = model.displayString

                // checkbox
                holder.checkBox.apply {
                    // clear listener
                    setOnCheckedChangeListener(null)

                    // bind value
                    isChecked = model.applied

                    // add listener
                    setOnCheckedChangeListener(ToggleListener(holder, model, 0))
                }
            }
        }
    }

    /**
     * Inflated with attachToRoot false, since RecyclerView adds the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WorkTypeViewHolder {
        return WorkTypeViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.filter_work_type_item_viewholder, parent, false), onItemSelected)
    }
}
