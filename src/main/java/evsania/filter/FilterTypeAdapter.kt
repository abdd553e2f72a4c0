/*
 * Binds filter entries to checkbox rows through a diffing list adapter. A null entry keeps its row
 * in skeleton form, and each view holder it creates receives the selection callback given to the
 * adapter.
 */
package evsania.filter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.filter2.FilterItem
import app.filter2.FilterItemDiffCallback
import app.ui.listeners2.ItemCheckedListener
import com.wellatec.myoperations.R

class FilterTypeAdapter(private val itemSelectionListener: (String, Boolean) -> Unit
) : ListAdapter<FilterItem, FilterTypeViewHolder>(FilterItemDiffCallback()) {

    override fun onBindViewHolder(holder: FilterTypeViewHolder, position: Int) {
        getItem(position)?.let { type ->
            holder.stopSkeleton {
                holder.nameView.text = type.displayString
                holder.checkBox.run {
                    // Detaching the listener before setting isChecked keeps a rebind from
                    // reporting the stored state as a new user selection.
                    setOnCheckedChangeListener(null)
                    isChecked = type.applied
                    setOnCheckedChangeListener(ItemCheckedListener(holder, type, 1))
                }
            }
        } ?: run {
            // A null entry is a placeholder row, so nothing is bound and the row stays a skeleton.
            holder.startSkeleton {

            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterTypeViewHolder = FilterTypeViewHolder(
        LayoutInflater.from(parent.context).inflate(
            R.layout.filter_type_item_viewholder,
            parent,
            false
        ), itemSelectionListener
    )
}
