/*
 * Builds the field details tab state. An id or draft name picked in the view model wins over the
 * stored field record, and each picked id is resolved to a name through the client, farm or
 * boundary repository. The stored ids and names are then written back into the view model before
 * shouldShowSaveCancelButtons runs.
 */
package app.fielddetails2

import com.wellatec.myoperations.data.pojo.FieldWithClientFarmBoundaryAndLastWorkType

internal suspend fun getFieldDetails(
    viewModel: FieldDetailsTabViewModel,
    fieldInfo: FieldWithClientFarmBoundaryAndLastWorkType?,
    canEdit: Boolean,
    boundaryId: String,
    clientId: String,
    farmId: String,
): FieldDetailsTabUIModel {
    val currentAccountId = viewModel.application.currentOrg.id
    // Runs before draftName is read below.
    if (fieldInfo?.field?.isArchived == true) {
        viewModel.restoreDrafts()
    }
    val enteredFieldName = viewModel.draftName.value
    // A blank draft, such as the one saveField clears after a successful save, falls back to the
    // stored field name.
    val fieldName = if (enteredFieldName.isBlank()) {
        fieldInfo?.field?.name
    } else {
        enteredFieldName
    }
    val clientName = if (clientId.isBlank()) {
        fieldInfo?.client?.name
    } else {
        viewModel.clientRepository.clientDao.findClientById(
            currentAccountId,
            clientId
        )?.name
    }
    // True whenever the ids differ, including when there is no stored client: a blank clientId
    // compared with a null stored id counts as changed.
    val clientHasChanged = clientId != fieldInfo?.client?.id
    val farmName = when {
        // A newly picked client with no farm yet shows a blank farm, and a picked farm under a
        // changed client is looked up. Otherwise the stored farm name stays, even when farmId is
        // set.
        clientId.isNotBlank() && clientHasChanged && farmId.isBlank() -> {
            ""
        }
        clientHasChanged && farmId.isNotBlank() -> {
            viewModel.farmRepository.getFarm(currentAccountId, farmId).name
        }
        else -> {
            fieldInfo?.farm?.name
        }
    }
    val boundaryName = if (boundaryId.isNotBlank()) {
        viewModel.boundaryRepository.getBoundaryEntity(
            viewModel.application.currentOrg.id,
            boundaryId
        )?.name
    } else {
        fieldInfo?.activeBoundary?.name
    }
    // These are the stored values, not the draft, and are set before shouldShowSaveCancelButtons
    // runs.
    // First their saved copies, which shouldShowSaveCancelButtons compares with and restoreDrafts puts back.
    viewModel.pendingFieldName.value = fieldInfo?.field?.name.orEmpty()
    viewModel.draftClientId.value = fieldInfo?.client?.id.orEmpty()
    viewModel.pendingFieldId.value = fieldInfo?.farm?.id.orEmpty()
    viewModel.draftFarmId.value = fieldInfo?.activeBoundary?.serverId.orEmpty()
    viewModel.fieldName.value = fieldInfo?.field?.serverId.orEmpty()
    viewModel.clientId.value = fieldInfo?.client?.id.orEmpty()
    viewModel.farmId.value = fieldInfo?.farm?.id.orEmpty()
    viewModel.boundaryId.value = fieldInfo?.activeBoundary?.serverId.orEmpty()
    viewModel.shouldShowSaveCancelButtons()
    val area = fieldInfo?.activeBoundary?.workableArea
    // With no field record the tab is treated as archived, and the map link needs a field that is
    // not archived and has an active boundary.
    val isArchived = fieldInfo?.field?.isArchived ?: true
    val showFieldOnMap = fieldInfo?.field?.isArchived == false && fieldInfo.activeBoundary != null
    return FieldDetailsTabUIModel(
        isArchived,
        fieldName.orEmpty(),
        clientName.orEmpty(),
        farmName.orEmpty(),
        boundaryName.orEmpty(),
        canEdit,
        showFieldOnMap,
        area
    )
}
