/*
 * For a known org, emits everything from a CropSeasonFlow that wraps a 30-second poll of the org's
 * field operations, keyed by string. Without an org, it emits a single empty map and completes.
 */
package fieldlist

import app.repository.CropSeasonFlow
import app.repository.StringLookupAction
import com.wellatec.myoperations.data.local.entity.OrgEntity
import com.wellatec.myoperations.data.pojo.FieldOperationLiteForFiltering
import com.wellatec.myoperations.utility.pollingFlow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

internal suspend fun FlowCollector<Map<String, List<FieldOperationLiteForFiltering>>>.emitLiteFieldOps(orgValue: OrgEntity?, viewModel: FieldListViewModel) {
    if (orgValue != null) {
        val repository = viewModel.fieldOperationsRepository
        val orgId = orgValue.id
        // Polls the org's field operations every 30 seconds
        emitAll(CropSeasonFlow(pollingFlow(30000L, StringLookupAction(repository, orgId))))
    } else {
        emitAll(flowOf(emptyMap()))
    }
}
