/*
 * Forwards the product permission stream for the current user account and the given id into the
 * Boolean collector of varietyFlow's transformLatest.
 */
package app.setup.variety

import app.permission.ListEditPermission
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class VarietySearchFlow(private val viewModel: VarietyDetailViewModel) {
    suspend fun transform(collector: FlowCollector<Boolean>, varietyId: String) {
        val user = viewModel.application.userAccountName
        // emitAll suspends until the permission flow ends or the coroutine is cancelled, for
        // example by transformLatest on a new value.
        collector.emitAll(
            viewModel.permissionsRepository.observeProductPermissions(
                user,
                varietyId,
                SetupTabProductsVarietiesViewModel.createEditDeletePermissions
            )
        )
    }
}
