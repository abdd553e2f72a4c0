/*
 * Binds general notification items into an expandable home-tab row with a header, severity icon,
 * description and share button. Like the machine row, bind either fills the views from a
 * NotificationItem or resets them to placeholders, applies the caller's expansion state through
 * collapse or the expanded branch, and runs the skeleton around the expand arrow.
 */
package app.notification.home

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import coil.Coil
import coil.request.ImageRequest
import com.wellatec.myoperations.R
import com.google.android.material.button.MaterialButton
import app.dispatch4.ClickHandler
import app.notifications.NotificationBase
import app.notifications.NotificationItem
import app.ui.lists.SkeletonHost
import app.ui.machines.ClickActionListener

class NonMachineNotificationViewHolder(
    view: View,
    val expandedListener:  ExpandedIdTracker
) : NotificationViewHolder(view), SkeletonHost {
    
    val severityIcon : ImageView
    val title : TextView
    val subtitle: TextView
    val expand : ImageView
    val collapsedSection : View
    val expandedSection : View
    val description : TextView
    val shareButton : MaterialButton
    var expanded = false

    init {
        severityIcon = view.findViewById(R.id.home_tab_non_machine_notification_severity_icon)
        title = view.findViewById(R.id.home_tab_non_machine_notification_title)
        subtitle = view.findViewById(R.id.home_tab_non_machine_notification_subtitle)
        expand = view.findViewById(R.id.home_tab_non_machine_notification_expand)
        collapsedSection = view.findViewById(R.id.home_tab_non_machine_notification_collapsed_section)
        expandedSection = view.findViewById(R.id.home_tab_non_machine_notification_expanded_section)
        description = view.findViewById(R.id.home_tab_non_machine_notification_description)
        shareButton = view.findViewById(R.id.home_tab_non_machine_notification_share_button)
    }

    override fun bind(item: NotificationBase?, isExpanded: Boolean) {
        // For a null item the placeholder reset and the hidden arrow are both applied inside the
        // skeleton start block.
        if (item == null) {
            startSkeleton {
                resetToPlaceholder()
                expand.visibility = View.INVISIBLE
            }
            return
        }

        // Other item types get placeholders without a skeleton.
        if (item !is NotificationItem) {
            resetToPlaceholder()
            return
        }

        title.text = item.title
        subtitle.text = item.sortDateText
        
        // The item's priority is handed to Coil directly as the image data for the severity icon.
        val priorityIcon = item.priority
        val imageLoader = Coil.imageLoader(severityIcon.context)
        val builder = ImageRequest.Builder(severityIcon.context).data(priorityIcon)
        imageLoader.enqueue(builder.target(severityIcon).build())
        if (isExpanded) {
            expanded = true
            expand.rotationX = 180f
            expandedSection.visibility = View.VISIBLE
        } else {
            collapse()
        }
        collapsedSection.setOnClickListener(ClickHandler(this, item, 5))
        // colorCode is used as a background resource id for the description.
        description.setBackgroundResource(item.colorCode)
        description.text = item.body
        shareButton.setOnClickListener(ClickActionListener(this, item, 1))
        stopSkeleton {
            expand.visibility = View.VISIBLE
        }
    }

    /**
     * Restores neutral texts, the default blue alert icon and a collapsed state, and clears the
     * expand and share listeners so a recycled row does not act on a previous item.
     */
    fun resetToPlaceholder() {
        title.setText(R.string.message)
        subtitle.setText(R.string.MACHINE_NAME)
        
        val imageLoader = Coil.imageLoader(severityIcon.context)
        val request = ImageRequest.Builder(severityIcon.context)
            .data(R.drawable.icon_alert_blue_avg)
            .target(severityIcon)
            .build()
        imageLoader.enqueue(request)
        // Unlike the other listeners, the header gets a PlaceholderClickListener rather than none.
        collapsedSection.setOnClickListener(PlaceholderClickListener())
        collapse()
        expand.setOnClickListener(null)
        description.text = ""
        shareButton.setOnClickListener(null)
    }

    fun collapse() {
        expanded = false
        expand.rotationX = 0f
        expandedSection.visibility = View.GONE
    }

    override fun getSkeletonViews(): List<View> {
        return listOf(expand)
    }

    override fun getSkeletonContainer(): ViewGroup {
        // Requires the root view to be a ViewGroup.
        return itemView as ViewGroup
    }

    companion object {
        const val NON_MACHINE_VIEW_TYPE = 0
    }
}
