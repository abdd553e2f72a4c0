package app.hometab

import com.wellatec.myoperations.utility.NotificationCategory
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import org.joda.time.DateTime

class SevereNotificationsByDateCoroutine(
    private val viewModel: HomeTabViewModel,
    private val midnightToday: DateTime
) {
    /**
     * midnightToday is fixed at construction, so the cutoff does not advance past midnight.
     */
    suspend operator fun invoke(
            `$this$flatMapLatest`: FlowCollector<Any?>,
            org: String
    ) {
        val dao = viewModel.notificationsRepository.notificationsDao
        // Every category's event type is passed, so none is left out.
        val eventTypes = NotificationCategory.values().toList().map { category -> category.eventType }
        `$this$flatMapLatest`.emitAll(dao.observeSevereNotifications(org, eventTypes, midnightToday))
    }
}
