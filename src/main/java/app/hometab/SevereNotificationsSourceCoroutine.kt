package app.hometab

import app.notifications.NullNotificationMarker
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

class SevereNotificationsSourceCoroutine {
    /**
     * No data is read: expanded gives a null entry then the marker, and collapsed gives the marker
     * alone.
     */
    suspend operator fun invoke(
            `$this$flatMapLatest`: FlowCollector<Any?>,
            isExpanded: Boolean
    ) {
        // Each branch emits the whole list once
        val source = if (isExpanded) {
            flowOf(listOf(null, NullNotificationMarker.instance))
        } else {
            flowOf(listOf(NullNotificationMarker.instance))
        }
        `$this$flatMapLatest`.emitAll(source)
    }
}
