/*
 * Fills one non-machine notification row: a header with severity icon, title and date, and an
 * expanded section with a description and a share button. bind follows three paths: for null, a
 * placeholder inside startSkeleton; for a NotificationItem, full binding ending in stopSkeleton;
 * for any other type, a plain placeholder. The expanded field and the chevron rotation follow the
 * expanded argument, and collapse resets both together with the section's visibility.
 */
package notifications

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.click.ClickHandler as ItemCallbackListener
import ui.click.ClickHandler as ItemClickHandler
import coil.load
import com.wellatec.myoperations.R
import com.google.android.material.button.MaterialButton
import app.notification.NotificationItem
import app.notification.ListItem as NotificationListItem
import app.lazylist.LayoutUtils
import app.ui.lists.SkeletonHost

class NonMachineNotificationViewHolder(
    itemView: View,
    val expandedListener: ExpandListener
) : NotificationViewHolder(itemView), SkeletonHost {

    val severityIconView: ImageView = itemView.findViewById(R.id.home_tab_non_machine_notification_severity_icon)
    val titleText: TextView = itemView.findViewById(R.id.home_tab_non_machine_notification_title)
    val subtitleText: TextView = itemView.findViewById(R.id.home_tab_non_machine_notification_subtitle)
    val expandButton: ImageView = itemView.findViewById(R.id.home_tab_non_machine_notification_expand)
    val collapsedSection: View = itemView.findViewById(R.id.home_tab_non_machine_notification_collapsed_section)
    val expandedSection: View = itemView.findViewById(R.id.home_tab_non_machine_notification_expanded_section)
    val descriptionText: TextView = itemView.findViewById(R.id.home_tab_non_machine_notification_description)
    val shareButton: MaterialButton = itemView.findViewById(R.id.home_tab_non_machine_notification_share_button)

    override fun getSkeletonContainer(): ViewGroup =
        itemView as ViewGroup

    override fun getSkeletonViews(): List<View> {
        return LayoutUtils.singletonList2(expandButton)
    }

    var expanded = false
    /**
     * The expanded parameter shadows the field, so the field is written through this.expanded.
     */
    override fun bind(item: NotificationListItem?, expanded: Boolean) {
        when {
            item == null -> {
                // The chevron is made INVISIBLE, not GONE, so it keeps its space while the
                // placeholder is skeletoned.
                startSkeleton {
                    showPlaceholder()
                    expandButton.visibility = View.INVISIBLE
                }
            }

            item is NotificationItem -> {
                titleText.text = item.title
                subtitleText.text = item.formattedDate
                // item.sortKey is passed to coil as the image source for the severity icon.
                severityIconView.load(item.sortKey)
                when {
                    expanded -> {
                        this.expanded = true
                        expandButton.rotationX = 180f
                        expandedSection.visibility = View.VISIBLE
                    }

                    else -> {
                        collapse()
                    }
                }

                collapsedSection.setOnClickListener(ItemClickHandler(this, item, 2))
                // item.priority is used as a background resource id: 0 clears the background, and
                // any other value must name a drawable resource.
                descriptionText.setBackgroundResource(item.priority)
                descriptionText.text = item.description
                shareButton.setOnClickListener(ItemCallbackListener(this, item, 5))
                stopSkeleton {
                    expandButton.visibility = View.VISIBLE
                }
            }

            else -> {
                showPlaceholder()
            }
        }
    }

    /**
     * Replaces the texts, icon, click listeners and expansion that an earlier bind set, so a
     * recycled holder shows none of that notification's content.
     */
    fun showPlaceholder() {
        titleText.setText(R.string.message)
        subtitleText.setText(R.string.MACHINE_NAME)
        severityIconView.load(R.drawable.icon_alert_blue_avg)
        collapsedSection.setOnClickListener(InfoClickListener())
        collapse()
        expandButton.setOnClickListener(null)
        descriptionText.text = ""
        shareButton.setOnClickListener(null)
    }

    /**
     * Keeps the field, the chevron rotation and the section visibility in step; GONE removes the
     * section from layout.
     */
    fun collapse() {
        expanded = false
        expandButton.rotationX = 0f
        expandedSection.visibility = View.GONE
    }

    companion object {
        /** Read by the Java click listeners of notifications/ (InfoClickListener, SettingsClickListener). */
        const val DEFAULT_VALUE = 0
    }
}
