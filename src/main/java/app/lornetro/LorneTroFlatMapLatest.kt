/*
 * Supplies the body of specialFlow's transformLatest. For one organization id it forwards every
 * value of the permission flow for the current user's account and the create, edit and delete
 * permission set. This continues until transformLatest cancels it for a newer id.
 */
package app.lornetro

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class LorneTroFlatMapLatest(private val viewModel: LorneTroDetailViewModel) {

    suspend operator fun invoke(collector: FlowCollector<Boolean>, string: String) {
        val flow = viewModel.permissionsRepository.observeProductPermissions(
            viewModel.application.userAccountName,
            string,
            SetupTabProductsLorneTroViewModel.createEditDeletePermissions
        )
        collector.emitAll(flow)
    }
}
