/*
 * Fills a collector with paged notifications for one org, read through the notifications DAO.
 */
package notifications

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.wellatec.myoperations.data.pojo.NotificationWithMachineData
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal class NotificationsPagerFlatMap(
  private val viewModel: NotificationListViewModel,
) {

  suspend operator fun FlowCollector<PagingData<NotificationWithMachineData>>.invoke(orgId: String) {
    // Pages hold 25 rows and the first load holds 60. Loading ahead starts within 50 rows of
    // either end. A new source is built for every paging generation.
    this.emitAll(
      Pager(
        config = PagingConfig(pageSize = 25, prefetchDistance = 50, initialLoadSize = 60),
        pagingSourceFactory = {
          viewModel.notificationsRepository.notificationsDao.queryPage(orgId)!!
        },
      ).flow
    )
  }
}
