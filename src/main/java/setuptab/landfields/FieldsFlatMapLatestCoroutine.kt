/*
 * Builds a pager over the org's fields and forwards its paging data to the given collector. Each
 * call creates a fresh Pager bound to one orgId.
 */
package setuptab.landfields

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import app.data.dao.FieldWithBoundaryQuery3
import app.repository.SetupTabLandFieldsLambda
import app.setup.SetupTabLandFieldsModel as FieldWidgetInterface
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.FlowCollector

class FieldsFlatMapLatestCoroutine(
    private val owner: SetupTabLandFieldsViewModel,
) {
    suspend operator fun invoke(
        collector: FlowCollector<PagingData<FieldWidgetInterface>>,
        orgId: String,
    ) {
        val pager = Pager(
            config = PagingConfig(50),
            pagingSourceFactory = { SetupTabLandFieldsLambda(owner.fieldsRepository, orgId)() as FieldWithBoundaryQuery3 },
        )
        // Makes sure the collector may still receive values before forwarding the pages.
        currentCoroutineContext().ensureActive()
        // Pages are delivered through MappedFieldFlow, which receives the collector cast to
        // FlowCollector<Any?>.
        pager.flow.collect(
            MappedFieldFlow(collector as FlowCollector<Any?>),
        )
    }
}
