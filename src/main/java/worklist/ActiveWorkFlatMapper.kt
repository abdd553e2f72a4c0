/*
 * Builds a pager over one organization's field operations and forwards its pages into a caller's
 * flow collector.
 */
package worklist

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.wellatec.myoperations.data.pojo.FieldOperationWithEmbeds
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import app.repository.FieldOperationLookupLambda

// Emits the paged field operations of the given organization.
class ActiveWorkFlatMapper(private val viewModel: WorkListViewModel) {
  /**
   * Pages hold 50 rows. A null initial key lets the paging source pick its first key, and Pager
   * calls the lookup factory for every new source it needs.
   */
  suspend fun transform(
    coll: FlowCollector<PagingData<FieldOperationWithEmbeds>>,
    orgId: String
  ) =
    coll.emitAll(
      Pager(config = PagingConfig(pageSize = 50),
        initialKey = null,
        pagingSourceFactory = FieldOperationLookupLambda(
          viewModel.fieldOperationsRepository,
          orgId
        )
      ).flow
    )
}
