/*
 * Shows filter items as device model rows, diffing submitted lists with FilterItemDiffCallback,
 * and every row shares the selection listener passed in. Binding a missing item starts the row's
 * skeleton with no follow-up, while binding a present one stops the skeleton with an action that
 * fills the row.
 */
package app.filtering.devicemodel

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.filter2.FilterItem
import app.filter2.FilterItemDiffCallback
import com.wellatec.myoperations.R

class DeviceModelAdapter(
  val itemSelectionListener: (String, Boolean) -> Unit
) : ListAdapter<FilterItem, DeviceModelViewHolder>(FilterItemDiffCallback()) {

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceModelViewHolder =
      DeviceModelViewHolder(
          LayoutInflater.from(parent.context)
              .inflate(R.layout.filter_device_model_item_viewholder, parent, false),
          itemSelectionListener
      )

  override fun onBindViewHolder(
    holder: DeviceModelViewHolder,
    position: Int
  ) {
    val item: FilterItem? = getItem(position)
    if (item == null) {
      holder.startSkeleton(EmptyCallback)
    } else {
      holder.stopSkeleton(BindItemAction(holder, item))
    }
  }
}
