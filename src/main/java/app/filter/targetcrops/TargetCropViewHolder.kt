/*
 * Holds one target-crop row's name text, its checkbox and the selection callback. As a
 * SkeletonHost, it offers the whole row view as the skeleton container, which requires the row's
 * root view to be a ViewGroup. It lists no individual skeleton views.
 */
package app.filter.targetcrops

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.lists.SkeletonHost
import com.wellatec.myoperations.R

internal class TargetCropViewHolder(
    containerView: View,
    val itemSelectionListener: (key: String, selected: Boolean) -> Unit
) : RecyclerView.ViewHolder(containerView), SkeletonHost {
    override fun getSkeletonContainer(): ViewGroup
        = itemView as ViewGroup
    override fun getSkeletonViews(): List<View>
        = emptyList()
    val itemName: TextView = containerView.findViewById(R.id.filter_target_crop_item_name)
    val checkbox: CheckBox = containerView.findViewById(R.id.filter_target_crop_item_checkbox)
}
