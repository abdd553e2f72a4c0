/*
 * Holds a filter row's name text, its checkbox and the onItemSelected callback that the adapter's
 * check listener calls.
 */
package app.binding

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.lists.SkeletonHost
import com.wellatec.myoperations.R

class ImplementModelViewHolder(
    view: View,
    val onItemSelected: (String, Boolean) -> Unit
): RecyclerView.ViewHolder(view), SkeletonHost {
    val nameView: TextView = view.findViewById(R.id.filter_implement_model_item_name)
    val checkBox: CheckBox = view.findViewById(R.id.filter_implement_model_item_checkbox)
	/**
	 * The skeleton covers the whole row, so the root view must be a ViewGroup or this cast throws.
	 * No separate views are listed for it.
	 */
	override fun getSkeletonContainer(): ViewGroup {
		return itemView as ViewGroup
	}

	override fun getSkeletonViews(): List<View> {
		return emptyList()
	}
}
