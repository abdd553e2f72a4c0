/*
 * Fetches and syncs the boundaries of one field for the application's current organization, which
 * is read at call time, not at construction.
 */
package app.fielddetails.boundaries

class SetCurrentFieldCoroutine(
    private val viewModel: FieldDetailsBoundariesTabViewModel,
    private val fieldId: String
) {
    suspend operator fun invoke() {
        viewModel.boundaryRepository.fetchAndSyncBoundariesForField(
            orgId = viewModel.application.currentOrg.id,
            fieldId = fieldId
        )
    }
}
