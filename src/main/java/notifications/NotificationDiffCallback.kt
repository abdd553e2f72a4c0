/*
 * Tells the paged list's diffing which notification rows are the same entry and whether their
 * displayed content changed.
 */
package notifications

import androidx.recyclerview.widget.DiffUtil
import app.notification.DateHeader as DateHeaderItem
import app.notification.ListItem
import app.notification.MachineNotification as MachineItem
import app.notification.NotificationItem

class NotificationDiffCallback : DiffUtil.ItemCallback<ListItem>() {
    override fun areItemsTheSame(oldItem: ListItem, newItem: ListItem): Boolean {
        // Headers match when equal, notifications when their ids are equal; a null old id, or rows
        // of different kinds, never match.
        return (oldItem as? DateHeaderItem)?.equals(newItem as? DateHeaderItem) == true
                || (oldItem as? NotificationItem)?.id?.equals((newItem as? NotificationItem)?.id) == true
    }

    override fun areContentsTheSame(oldItem: ListItem, newItem: ListItem): Boolean {
        // Since && binds tighter than ||, contents match for equal headers, or for same-class
        // items that are equal and, for machine notifications, also agree on field and boundary
        // server ids, machine server id, icon name and VIN; for other types those checks compare
        // null with null and pass.
        return (oldItem as? DateHeaderItem)?.equals(newItem as? DateHeaderItem) == true
                || oldItem.javaClass == newItem.javaClass
                && (oldItem as? NotificationItem) == (newItem as? NotificationItem)
                && (oldItem as? MachineItem)?.fieldNotificationHappenedIn?.field?.serverId == (newItem as? MachineItem)?.fieldNotificationHappenedIn?.field?.serverId
                && (oldItem as? MachineItem)?.fieldNotificationHappenedIn?.activeBoundary?.serverId == (newItem as? MachineItem)?.fieldNotificationHappenedIn?.activeBoundary?.serverId
                && (oldItem as? MachineItem)?.machineServerId == (newItem as? MachineItem)?.machineServerId
                && (oldItem as? MachineItem)?.icon?.name == (newItem as? MachineItem)?.icon?.name
                && (oldItem as? MachineItem)?.machineVin == (newItem as? MachineItem)?.machineVin
    }
}
