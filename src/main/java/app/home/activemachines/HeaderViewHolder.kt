/*
 * Holds one header row's label and chevron, plus an expanded flag that the adapter overwrites on
 * every bind. A click therefore toggles from the last bound state. The chevron sits at 180 degrees
 * when expanded and at 0 when collapsed.
 */
package app.home.activemachines

import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.wellatec.myoperations.R

class HeaderViewHolder(itemView: View, val callback: ExpandedStateListener) : RecyclerView.ViewHolder(itemView)
{
    val label: TextView = itemView.findViewById(R.id.home_tab_active_machines_header_label)

    val chevron: ImageButton = itemView.findViewById(R.id.home_tab_active_machines_header_chevron)

    var expanded: Boolean = false

    init
    {
        // Toggles the header and reports the new state
        chevron.setOnClickListener {
            expanded = !expanded
            chevron.rotationX = if (expanded) 180F else 0F
            callback.onExpandedChanged(expanded)
        }
    }
}
