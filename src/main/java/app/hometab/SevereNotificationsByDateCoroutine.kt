/*
 * For each org id, forwards the notifications DAO's severe-notification flow. The DAO query gets
 * that org, the event types of every NotificationCategory, and the midnightToday value fixed at
 * construction.
 */
package app.hometab

import com.wellatec.myoperations.utility.NotificationCategory
import com.wellatec.myoperations.data.pojo.NotificationWithMachineData
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import org.joda.time.DateTime

class SevereNotificationsByDateCoroutine(
    private val viewModel: HomeTabViewModel,
    private val midnightToday: DateTime
) : suspend (FlowCollector<List<NotificationWithMachineData>>, String) -> Unit {
    override suspend operator fun invoke(
            `$this$flatMapLatest`: FlowCollector<List<NotificationWithMachineData>>,
            org: String
    ) {
        val dao = viewModel.notificationsRepository.notificationsDao
        // The list is rebuilt on every call from all category values, in declaration order.
        val eventTypes = NotificationCategory.values().toList().map { category -> category.eventType }
        `$this$flatMapLatest`.emitAll(dao.observeSevereNotifications(org, eventTypes, midnightToday))
    }
}
