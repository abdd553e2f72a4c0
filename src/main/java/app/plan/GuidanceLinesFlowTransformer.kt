package app.plan

import app.model.GuidanceLineEntity
import com.wellatec.myoperations.data.pojo.FieldListObject
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

// Switches to the guidance lines of the fields that are currently selected.
internal fun guidanceLinesFlowTransformer(
    viewModel: WorkPlanViewModel
): suspend FlowCollector<List<GuidanceLineEntity>>.(List<FieldListObject>) -> Unit = { fieldList ->
    val serverIds = ArrayList<String>()
    for (fieldListObject in fieldList) {
        // Fields without a serverId are skipped, so a selection of only unsynced fields queries
        // with an empty id list.
        val serverId = fieldListObject.field?.serverId
        if (serverId != null) {
            serverIds.add(serverId)
        }
    }
    val guidanceLineRepository = viewModel.guidanceLineRepository
    val orgId = viewModel.currentOrgId()
    val flow = guidanceLineRepository.guidanceLineDao.getGuidanceLines(orgId, serverIds)
    emitAll(flow)
}
