/*
 * Holds the views of the severe alerts header row, plus a per-holder expanded flag that chevron
 * clicks toggle.
 */
package notifications2

import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.wellatec.myoperations.R

class SevereHeaderViewHolder(view: View, toggleListener: SevereNotificationsToggleListener): RecyclerView.ViewHolder(view) {

    /**
     * Local copy of the section state, reset from the adapter on each bind.
     */
    @JvmField
    var expanded = false
    @JvmField
    val expandListener: ExpandedListener = toggleListener
    val titleView: TextView = itemView.findViewById(R.id.home_tab_notification_todays_alerts_title)
    val expandChevron: ImageButton = itemView.findViewById(R.id.home_tab_notification_severe_expand_chevron)

    companion object {
        // Initial isExpanded of the adapter, so the section starts expanded.
        const val DEFAULT_STATE: Boolean = true
    }
}
