/*
 * Holds the active-fields header's label and chevron button. It keeps its own expanded flag, set
 * on bind and flipped on each chevron click. Each click then reports the new state through
 * expandListener.
 */
package app.home.activefields

import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.wellatec.myoperations.R

internal class ActiveFieldsHeaderViewHolder(view: View, internal val expandListener: ExpandToggleListener) : RecyclerView.ViewHolder
    (view) {

    internal val labelView: TextView = itemView.findViewById(R.id.home_tab_active_fields_header_label)

    internal val chevronButton: ImageButton = itemView.findViewById(R.id.home_tab_active_fields_header_chevron)

    // Local mirror of the adapter's isExpanded. The click handler flips it first, then reports it.
    var expanded = false

    init {
        chevronButton.setOnClickListener(HomeTabHeaderClickListener(this))
    }

    private class HomeTabHeaderClickListener(private val holder: ActiveFieldsHeaderViewHolder) : View.OnClickListener {

        /**
         * Flips the flag, animates the chevron to 0 or 180 degrees, then reports the new state.
         */
        override fun onClick(view: View) {
            val chevronButton = view as ImageButton

            if (holder.expanded) {
                holder.expanded = false
                chevronButton.animate().rotationX(0f).start()
            } else {
                holder.expanded = true
                chevronButton.animate().rotationX(180f).start()
            }

            holder.expandListener.onToggle(holder.expanded)
        }
    }

    companion object {
        internal const val HEADER_VIEW_TYPE = 0
    }
}
