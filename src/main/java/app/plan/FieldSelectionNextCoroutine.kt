package app.plan

class FieldSelectionNextCoroutine(
    private val viewModel: WorkPlanViewModel,
    private val selectedField: String
) {

    /**
     * Syncs guidance lines for the one selected field in the current organization.
     */
    suspend operator fun invoke() {
        viewModel.guidanceLineRepository.syncGuidanceLinesForField(
            viewModel.getOrganizationId(),
            selectedField
        )
    }
}
