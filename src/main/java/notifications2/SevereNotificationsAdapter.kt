/*
 * Shows a single header row for today's severe alerts, with the count in its title and a chevron
 * that rotates by state. A chevron click flips the holder's flag and goes through
 * SevereNotificationsToggleListener to set isExpanded. That delegate then forwards the value to
 * the section listener passed in. Changing the count redraws the whole adapter.
 */
package notifications2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.hometab.SectionExpandedListener
import com.wellatec.myoperations.R

class SevereNotificationsAdapter(sectionListener: SectionExpandedListener): RecyclerView.Adapter<SevereHeaderViewHolder>() {
    /**
     * Setting this rebinds the header, so the title reflects the new count.
     */
    var numberOfSevereNotifications: Int by NotificationCountProperty(0, this)
    /**
     * Assigning it notifies expandListener but does not rebind, so the chevron rotation changes
     * only on the next bind.
     */
    var isExpanded: Boolean by ExpandedStateProperty(SevereHeaderViewHolder.DEFAULT_STATE, this)
    val expandListener: ExpandedListener = sectionListener

    override fun getItemViewType(position: Int): Int = R.layout.home_tab_notification_severe_header_view_holder

    /**
     * Always exactly one row, the header.
     */
    override fun getItemCount(): Int = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SevereHeaderViewHolder {

        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.home_tab_notification_severe_header_view_holder, parent, false)
        return SevereHeaderViewHolder(v, SevereNotificationsToggleListener(this))
    }

    override fun onBindViewHolder(holder: SevereHeaderViewHolder, position: Int) {

        //Cache the current values
        val numSevere = numberOfSevereNotifications
        val expanded = isExpanded
        val chevron = holder.expandChevron

        // Update the expanded state.
        if (expanded) {
            holder.expanded = true
            chevron.rotationX = 180f
        } else {
            holder.expanded = false
            chevron.rotationX = 0f
        }

        // Set the onclick listener on the chevron to tell the list to expand/collapse.
        chevron.setOnClickListener {
            // Toggles from the holder's own flag, which each bind resets to isExpanded.
            holder.expanded = !holder.expanded
            holder.expandListener.onExpandedChanged(holder.expanded)
        }

        // Update the title text.
        val todaysAlertsTitle = holder.itemView.context.getString(R.string.TODAYS_ALERTS)
            .replace("{0}", numSevere.toString())
        holder.titleView.text = todaysAlertsTitle

    }
}
