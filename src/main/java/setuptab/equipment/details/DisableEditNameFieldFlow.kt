/*
 * Streams the current user's EDIT_EQUIPMENT_LIST permission record, converted from LiveData to a
 * flow, into the given collector; the value may be null.
 */
package setuptab.equipment.details

import androidx.lifecycle.asFlow
import app.model.UserBusinessActivity
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class DisableEditNameFieldFlow(private val viewModel: SetupTabEquipmentDetailsSharedViewModel) {

    suspend operator fun invoke(
        collector: FlowCollector<UserBusinessActivity?>,
        equipmentId: String
    ) {
        // The account name is read once per call, so the permission query does not follow later
        // account changes.
        val user = viewModel.application.userAccountName
        collector.emitAll(
            viewModel.permissionsRepository.observePermission(
                username = user,
                orgId = equipmentId,
                perm = "EDIT_EQUIPMENT_LIST"
            ).asFlow()
        )
    }
}
