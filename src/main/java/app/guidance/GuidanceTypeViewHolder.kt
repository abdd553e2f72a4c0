package app.guidance

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.lists.SkeletonHost
import com.wellatec.myoperations.R

/**
 * One guidance type row: a name and a checkbox that reports the type's identifier with its new
 * check state.
 */
class GuidanceTypeViewHolder(
    view: View,

    /**
     * Will be called whenever the check state of this View changes, will provide
     * the identifier of the underlying guidance type and if it should be enabled or disabled
     */
    val itemSelectionListener: (String, Boolean) -> Unit
) : RecyclerView.ViewHolder(view), SkeletonHost {
    /**
     * The whole row serves as the skeleton container, and no individual views get their own
     * placeholders.
     */
    override fun getSkeletonContainer(): ViewGroup
        = itemView as ViewGroup
    override fun getSkeletonViews(): List<View>
        = emptyList()
    internal val nameView = view.findViewById<TextView>(R.id.filter_guidance_type_item_name)
    internal val checkBox =
        view.findViewById<CheckBox>(R.id.filter_guidance_type_item_checkbox)
}
