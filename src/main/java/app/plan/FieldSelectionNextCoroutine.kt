/*
 * Syncs guidance lines for one field in the view model's organization when it runs in a coroutine
 * scope.
 */
package app.plan

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class FieldSelectionNextCoroutine(
    private val viewModel: WorkPlanViewModel,
    private val selectedField: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {

    /**
     * The scope is not used; the work is only the repository sync.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.guidanceLineRepository.syncGuidanceLinesForField(
            viewModel.getOrganizationId(),
            selectedField
        )
    }
}
