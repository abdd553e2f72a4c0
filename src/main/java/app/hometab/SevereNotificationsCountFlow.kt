/*
 * Counts are tied to the midnight cutoff given at construction, which is reused on every call.
 */
package app.hometab

import com.wellatec.myoperations.utility.NotificationCategory
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import org.joda.time.DateTime

/**
 * Emits the count of notifications of every category since midnight
 * for the given organization.
 */
class SevereNotificationsCountFlow(
  private val viewModel: HomeTabViewModel,
  private val midnight: DateTime
) : suspend (FlowCollector<Int>, String) -> Unit {

  override suspend operator fun invoke(
    flowCollector: FlowCollector<Int>,
    localUserOrgId: String
  ) {
    // emitAll suspends until the DAO flow completes, forwarding each count; the query receives the
    // event type of every NotificationCategory value.
    flowCollector.emitAll(
      viewModel.notificationsRepository
        .notificationsDao
        .notificationCountSince(
          localUserOrgId,
          NotificationCategory.values().map { it.eventType },
          midnight
        )
    )
  }
}
