/*
 * Turns each emitted list of fields into a stream of guidance line entities for the current
 * organisation, by collecting the fields' server ids and forwarding every emission of the DAO
 * query for them.
 */
package app.plan

import app.model.FieldEntity2 as GuidanceLineEntity
import com.wellatec.myoperations.data.pojo.FieldListObject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlin.coroutines.Continuation

// Switches to the guidance lines of the fields that are currently selected.
internal class GuidanceLinesFlowTransformer(
    private val viewModel: WorkPlanViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?
) : suspend (FlowCollector<List<GuidanceLineEntity>>, List<FieldListObject>) -> Unit {
  override suspend fun invoke(collector: FlowCollector<List<GuidanceLineEntity>>, fieldList: List<FieldListObject>) {
    val serverIds = ArrayList<String>()
    for (fieldListObject in fieldList) {
        val serverId = fieldListObject.field?.serverId
        // Fields without a server id are skipped, and an empty field list still runs the query
        // with no ids.
        if (serverId != null) {
            serverIds.add(serverId)
        }
    }
    val guidanceLineRepository = viewModel.guidanceLineRepository
    val orgId = viewModel.currentOrgId()
    @Suppress("UNCHECKED_CAST")
    val flow = guidanceLineRepository.guidanceLineDao.observeWorkDefinitionsByIds(orgId, serverIds) as Flow<List<GuidanceLineEntity>>
    // emitAll keeps collecting the DAO flow until it completes.
    collector.emitAll(flow)
  }
}
