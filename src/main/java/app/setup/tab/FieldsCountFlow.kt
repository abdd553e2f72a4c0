package app.setup.tab

class FieldsCountFlow(
    private val viewModel: SetupTabViewModel
) {

    /**
     * Returns the DAO flow unchanged; any counting happens in the collector.
     */
    fun observe(orgId: String) = viewModel.fieldsRepository.fieldDao
        .observeFieldsWithLastWork(orgId)
}
