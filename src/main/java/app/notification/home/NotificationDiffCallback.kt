/*
 * Tells a RecyclerView list differ which notification entries are the same and whether their
 * visible content changed. Markers match purely by type; real items match by id, and their
 * contents are compared by class, NotificationItem equality and several machine fields.
 */
package app.notification.home

import androidx.recyclerview.widget.DiffUtil
import app.notifications.EmptyNotificationMarker
import app.notifications.MachineNotification
import app.notifications.NotificationBase
import app.notifications.NotificationItem
import app.notifications.NullNotificationMarker

class NotificationDiffCallback : DiffUtil.ItemCallback<NotificationBase>() {

    override fun areContentsTheSame(oldItem: NotificationBase, newItem: NotificationBase): Boolean {
        // Markers carry nothing else, so two markers of the same type have the same contents.
        if ((oldItem is EmptyNotificationMarker && newItem is EmptyNotificationMarker) ||
            (oldItem is NullNotificationMarker && newItem is NullNotificationMarker)) {
            return true
        }
        // Items of different concrete classes never have the same contents.
        if (oldItem.javaClass != newItem.javaClass) {
            return false
        }
        // When neither side is a NotificationItem both casts give null, so this check passes and
        // the later checks decide.
        if ((oldItem as? NotificationItem) != (newItem as? NotificationItem)) {
            return false
        }
        // For non-machine items both casts are null, so each machine comparison below compares
        // null to null and passes; for machine items the field, boundary, name, icon name and body
        // must all match.
        val oldMachineNotification = oldItem as? MachineNotification
        val newMachineNotification = newItem as? MachineNotification
        if (oldMachineNotification?.field?.field?.serverId != newMachineNotification?.field?.field?.serverId) {
            return false
        }
        if (oldMachineNotification?.field?.activeBoundary?.serverId != newMachineNotification?.field?.activeBoundary?.serverId) {
            return false
        }
        if (oldMachineNotification?.machineName != newMachineNotification?.machineName) {
            return false
        }
        if (oldMachineNotification?.icon?.name != newMachineNotification?.icon?.name) {
            return false
        }
        if (oldMachineNotification?.body != newMachineNotification?.body) {
            return false
        }
        return true
    }

    override fun areItemsTheSame(oldItem: NotificationBase, newItem: NotificationBase): Boolean {
        // Items match by non-null id for items, or by matching marker type for markers.
        val oldKey = (oldItem as? NotificationItem)?.id
        val newKey = (newItem as? NotificationItem)?.id
        // A null id never matches, even against another null id, so such items are always treated
        // as different entries.
        return (oldKey != null && oldKey == newKey) ||
            (oldItem is EmptyNotificationMarker && newItem is EmptyNotificationMarker) ||
            (oldItem is NullNotificationMarker && newItem is NullNotificationMarker)
    }
}
