/*
 * Picks a one-shot list for the notification section from the expanded flag. Expanded gives a null
 * entry followed by NullNotificationMarker; collapsed gives the marker alone.
 */
package app.hometab

import app.notifications.NotificationBase
import app.notifications.NullNotificationMarker
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

class SevereNotificationsSourceCoroutine : suspend (FlowCollector<List<NotificationBase?>>, Boolean) -> Unit {
    override suspend operator fun invoke(
            `$this$flatMapLatest`: FlowCollector<List<NotificationBase?>>,
            isExpanded: Boolean
    ) {
        // Each branch emits the whole list once
        val source = if (isExpanded) {
            // The null entry is why the list type allows nulls. For example, true yields [null,
            // marker], size 2.
            flowOf(listOf(null, NullNotificationMarker))
        } else {
            flowOf(listOf(NullNotificationMarker))
        }
        // flowOf completes after its one value, so emitAll returns right after emitting.
        `$this$flatMapLatest`.emitAll(source)
    }
}
