/*
 * Builds the field details screen state from a joined field, farm, client and boundary record.
 * Along the way it stores stepIndex, hasField and activeBoundaryPoint on the shared view model,
 * where later archive and directions calls read them. Boundary entities are looked up in the
 * repository before the state is assembled.
 */
package fielddetails

import com.wellatec.myoperations.data.pojo.FieldWithClientFarmBoundaryAndLastWorkType

import machine.status.WorkType
import com.wellatec.api.axiom.generated.v3.Point

import state.FieldDetailsState

class GetFieldDetailsCombiner (private val viewModel: SetupTabFieldDetailsViewModel) {

    suspend operator fun invoke (
        orgId: String,
        fieldDetails: FieldWithClientFarmBoundaryAndLastWorkType?,
        fieldId: String,
        canEdit: Boolean): FieldDetailsState{
        // Counts 1 plus one for each archived farm or client; e.g. an archived farm and client
        // give 3, which later makes setFieldArchived resync farms and clients.
        var stepCount = 1
        if ((fieldDetails?.farm?.isArchived) == true) {
            stepCount++
        }
        if ((fieldDetails?.client?.isArchived) == true) {
            stepCount++
        }
        viewModel.stepIndex.value = stepCount
        viewModel.hasField.value = fieldDetails?.field?.isArchived ?: false
        fieldDetails?.field?.let { viewModel.hasField.value = it.isArchived }
        // Must run before the return, since isBoundaryAllowed is read from this point.
        viewModel.activeBoundaryPoint = fieldDetails?.activeBoundary?.extent?.center()?.let { c -> Point().apply { lat = c.lat; lon = c.lon } }
        val fieldBoundary = viewModel.boundaryRepository.getBoundaryEntity(orgId, fieldId)
        val activeBoundary = viewModel.boundaryRepository.getBoundaryEntity(
                orgId,
                fieldDetails?.activeBoundary?.serverId ?: ""
            )
        // The boundary stored under the field id wins over the active boundary's one
        val boundary = fieldBoundary ?: activeBoundary
        // Missing names show as "---", so a null record still yields a complete state.
        return FieldDetailsState(
            serverId = fieldDetails?.field?.serverId ?: "---",
            boundaryEntity = boundary,
            fieldOperationType = fieldDetails?.lastFieldOperationType
                ?: WorkType.NONE,
            fieldName = fieldDetails?.field?.name ?: "---",
            farmName = fieldDetails?.farm?.name ?: "---",
            farmServerId = fieldDetails?.field?.farmId ?: "",
            clientName = fieldDetails?.client?.name ?: "---",
            isArchived = fieldDetails?.field?.isArchived ?: false,
            isBoundaryAllowed = viewModel.activeBoundaryPoint != null,
            canEditFields = canEdit
        )
    }
}
