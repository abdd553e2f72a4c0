/*
 * Lists home tab notifications in a paged RecyclerView, mixing date headers, machine notifications
 * and non-machine notifications. View types are the layout ids themselves, so getItemViewType and
 * onCreateViewHolder agree through the same constants. Expansion state lives in selectedIds rather
 * than in the holders, so it survives recycling; the shared selection listener writes it and
 * onBindViewHolder reads it.
 */
package notifications

import android.view.LayoutInflater
import android.view.ViewGroup
import app.handlers.NavigationListener as DataProvider
import app.ui.lists.BasePagedAdapter
import app.map.MapExtentNavigator as MachineCallback
import com.wellatec.myoperations.R
import app.notification.GeofenceOrCurfewNotification as AlertItem
import app.notification.DateHeader as DateHeaderItem
import app.notification.ListItem
import app.notification.MachineNotification as MachineItem
import app.notification.NotificationItem
import app.notification.GenericNonMachineNotification as ReminderItem
import app.notification.SetupFileNotification as SystemItem

class NotificationsAdapter(
    private val machineLookup: MachineCallback,
    private val dataProvider: DataProvider
) : BasePagedAdapter<ListItem, NotificationViewHolder>(
    NotificationDiffCallback()
) {
    /**
     * Ids of currently expanded notifications; adding an id already present or removing one that
     * is absent changes nothing.
     */
    val selectedIds = mutableSetOf<String>()

    override fun getItemViewType(position: Int): Int {
        return when (itemAtIfLoaded(position)) {
            is MachineItem -> R.layout.home_tab_machine_notification_view_holder
            is SystemItem,
            is ReminderItem,
            is AlertItem -> R.layout.home_tab_non_machine_notification_view_holder
            is DateHeaderItem -> R.layout.home_tab_notification_date_header_view_holder
            // A position not yet loaded gets the machine layout as a placeholder, and
            // onBindViewHolder then binds null into it.
            null -> R.layout.home_tab_machine_notification_view_holder
        }
    }

    override fun onBindViewHolder(holder: NotificationViewHolder, position: Int) {
        val item = itemAtIfLoaded(position)
        val notificationId = (item as? NotificationItem)?.id
        // Headers and placeholders yield a null id, which is never in the set, so they count as
        // collapsed.
        val isExpanded = notificationId in selectedIds
        when (item) {
            is MachineItem, is SystemItem, is ReminderItem, is AlertItem ->
                holder.bind(item, isExpanded)
            is DateHeaderItem -> holder.bind(item, false)
            null -> holder.bind(null, false)
        }
    }

    /**
     * One listener instance is shared by all holders that can expand.
     */
    private val selectionCallback = NotificationSelectionListener(this)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val callback = selectionCallback
        // Any other view type throws, which cannot occur while getItemViewType returns only these
        // three layouts.
        return when (viewType) {
            R.layout.home_tab_machine_notification_view_holder -> MachineNotificationViewHolder(
                inflater.inflate(
                    R.layout.home_tab_machine_notification_view_holder,
                    parent,
                    false
                ), callback, dataProvider, machineLookup
            )
            R.layout.home_tab_non_machine_notification_view_holder -> NonMachineNotificationViewHolder(
                inflater.inflate(
                    R.layout.home_tab_non_machine_notification_view_holder,
                    parent,
                    false
                ), callback
            )
            R.layout.home_tab_notification_date_header_view_holder -> DateHeaderViewHolder(
                inflater.inflate(
                    R.layout.home_tab_notification_date_header_view_holder,
                    parent,
                    false
                )
            )
            else -> throw RuntimeException("Unknown home tab notification type!")
        }
    }
}
