/*
 * Turns a list of filter items into checkbox rows and hands the adapter's selection callback to
 * each holder it creates. A row with no item shows a skeleton placeholder, and a row with an item
 * is filled in through the skeleton controller.
 */
package app.filter.machinetype

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.filter2.FilterItem
import app.filter2.FilterItemDiffCallback
import app.ui.lists.SkeletonHost
import com.wellatec.myoperations.R

class MachineTypeAdapter(
    private val itemSelectionListener: (String, Boolean) -> Unit
) : ListAdapter<FilterItem, RecyclerView.ViewHolder>(FilterItemDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view = layoutInflater.inflate(R.layout.filter_machine_type_item_viewholder, parent, false)
        return MachineTypeViewHolder(view, itemSelectionListener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val machineTypeHolder = holder as MachineTypeViewHolder
        val item = getItem(position)

        // A null item starts the skeleton and binds nothing. Otherwise ItemBinder is passed to
        // stopSkeleton to set the name and checkbox.
        if (item == null) {
            SkeletonHost.SkeletonController.startSkeleton(machineTypeHolder, NoOpAction)
        } else {
            SkeletonHost.SkeletonController.stopSkeleton(
                machineTypeHolder,
                ItemBinder(machineTypeHolder, item)
            )
        }
    }
}
