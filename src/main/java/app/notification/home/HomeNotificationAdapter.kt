/*
 * Feeds home-tab notifications into a RecyclerView, choosing a row layout for each notification
 * class and binding each row with its expanded flag. getItemViewType returns a layout resource id
 * as the view type, and onCreateViewHolder inflates that same id and picks the holder class, so
 * the two must stay in step. The expandedIds set is the shared state: onBindViewHolder reads it by
 * notification id, and the ExpandedIdTracker built with this adapter is handed to the machine and
 * non-machine holders. List updates go through ListAdapter with NotificationDiffCallback.
 */
package app.notification.home

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.handlers.NavigationListener as TermsEventCallback
import app.hometab.NotificationListOpener
import app.map.MapExtentNavigator
import app.notifications.EmptyNotificationMarker
import app.notifications.GenericNonMachineNotification
import app.notifications.GeofenceOrCurfewNotification
import app.notifications.MachineNotification
import app.notifications.NotificationBase
import app.notifications.NotificationItem
import app.notifications.NullNotificationMarker
import app.notifications.SetupFileNotification
import com.wellatec.myoperations.R

/**
 * A simple [RecyclerView] adapter for the home tab notification view holders. Used to display machine,
 * non-machine, and null notifications.
 */
class HomeNotificationAdapter(
    private val detailsNavigator: MapExtentNavigator,
    private val machineListener: TermsEventCallback,
    private val allNotificationsListener: NotificationListOpener
) : ListAdapter< NotificationBase, RecyclerView.ViewHolder>(NotificationDiffCallback()) {

    /** A set of the notification IDs for the items to expand. */
    val expandedIds: MutableSet<String> = LinkedHashSet()

    /** A callback functionality for view holders to hide/show notifications and put event. */
    val viewHolderCallbacks = ExpandedIdTracker(this)

    /**
     * Using the layout id itself as the view type lets onCreateViewHolder inflate viewType
     * directly. A null item falls back to the machine layout, so it gets a machine holder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is MachineNotification -> R.layout.home_tab_machine_notification_view_holder
            is SetupFileNotification, is GeofenceOrCurfewNotification, is GenericNonMachineNotification ->
                R.layout.home_tab_non_machine_notification_view_holder
            is NullNotificationMarker ->  R.layout.home_tab_notifications_all_notifications_item_view_holder
            is EmptyNotificationMarker -> R.layout.home_tab_notifications_no_notifications_view_holder
            null -> R.layout.home_tab_machine_notification_view_holder
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder that reaches here must be a NotificationViewHolder, or this cast throws
        // ClassCastException.
        val notificationViewHolder = holder as NotificationViewHolder
        val data = getItem(position)
        // Only items that are a NotificationItem yield an id. For the rest the id is null, which a
        // set of String never holds, so isExpanded is false.
        val id = (data as? NotificationItem)?.notification?.id
        val isExpanded = expandedIds.contains(id)
        // Marker rows ignore the expanded state. The all-notifications marker is bound collapsed,
        // and anything else, including EmptyNotificationMarker and null, is bound as null.
        when (data) {
            is MachineNotification -> notificationViewHolder.bind(data, isExpanded)
            is SetupFileNotification -> notificationViewHolder.bind(data, isExpanded)
            is GeofenceOrCurfewNotification -> notificationViewHolder.bind(data, isExpanded)
            is GenericNonMachineNotification -> notificationViewHolder.bind(data, isExpanded)
            is NullNotificationMarker -> notificationViewHolder.bind(data, isExpanded = false)
            else -> notificationViewHolder.bind(null, isExpanded = false)
        }
    }

    /**
     * viewType is a layout id from getItemViewType. Only the machine and non-machine holders
     * receive viewHolderCallbacks, the all-notifications holder gets the list opener, and any
     * other id throws RuntimeException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            R.layout.home_tab_machine_notification_view_holder -> {
                val view = layoutInflater.inflate(viewType, parent, false)
                MachineNotificationViewHolder(view, viewHolderCallbacks, machineListener, detailsNavigator)
            }
            R.layout.home_tab_notifications_all_notifications_item_view_holder -> {
                val view = layoutInflater.inflate(viewType, parent, false)
                DialogNotificationViewHolder(view, allNotificationsListener)
            }
            R.layout.home_tab_notifications_no_notifications_view_holder -> {
                val view = layoutInflater.inflate(viewType, parent, false)
                EmptyNotificationViewHolder(view)
            }
            R.layout.home_tab_non_machine_notification_view_holder -> {
                val view = layoutInflater.inflate(viewType, parent, false)
                NonMachineNotificationViewHolder(view, viewHolderCallbacks)
            }
            else -> throw RuntimeException("Unknown home tab notification type!")
        }
    }
}
