/*
 * On an org change, deletes that org's boundary files through the boundary repository on the IO
 * dispatcher and suspends until this is done.
 */
package app.handlers

import app.repository.DeleteBoundaryFilesAction
import kotlinx.coroutines.withContext

class OnOrgChangeCoroutine(
    private val viewModel: MainViewModel,
    private val orgId: String
) {

    suspend operator fun invoke() {
            withContext(viewModel.dispatchers.io()) { DeleteBoundaryFilesAction(viewModel.boundaryRepository, orgId).execute() }
    }
}
