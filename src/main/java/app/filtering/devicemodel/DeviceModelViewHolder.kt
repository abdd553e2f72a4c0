/*
 * Holds a device model row's name and checkbox views; skeleton loading uses the whole row as its
 * container, with no separate skeleton views.
 */
package app.filtering.devicemodel

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.lists.SkeletonHost
import com.wellatec.myoperations.R

class DeviceModelViewHolder(
  view: View,
  val itemSelectionListener: (String, Boolean) -> Unit
) : RecyclerView.ViewHolder(view), SkeletonHost {

  val nameView = view.findViewById<TextView>(R.id.filter_device_model_item_name)
  val checkBox = view.findViewById<CheckBox>(R.id.filter_device_model_item_checkbox)

  /**
   * Throws ClassCastException if the row's root view is not a ViewGroup.
   */
  override fun getSkeletonContainer(): ViewGroup = itemView as ViewGroup

  override fun getSkeletonViews(): List<View>
    = emptyList()
}
