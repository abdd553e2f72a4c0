/*
 * Wraps a stream of notification pages and adds date headers to each page using the view model's
 * calculateNotificationHeader.
 */
package notifications

import androidx.paging.PagingData
import androidx.paging.insertSeparators
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.notification.ListItem
import app.notification.NotificationItem

class NotificationsFlow(
  private val source: Flow<PagingData<NotificationItem>>,
  private val viewModel: NotificationListViewModel,
) : Flow<PagingData<ListItem>> by flow({
    /**
     * Each input page produces one output page, in the same order.
     */
    source.collect {
      emit((it as PagingData<ListItem>).insertSeparators { before, after -> viewModel.calculateNotificationHeader(before as NotificationItem?, after as NotificationItem?) })
    }
})
