package weather

/**
 * Looks up a field operation with its embeds for the view model's org and the given id. If a
 * record is found, it stores the record on the view model and posts true to equipmentLoading. A
 * lookup that finds nothing changes nothing.
 */
class SetFieldOperationIdCoroutine(
    private val viewModel: WeatherViewModel,
    private val fieldOperationId: String
) {
    suspend fun invokeSuspend() {
        viewModel.fieldOperationsRepository.fieldOperationDao.findOperationWithEmbeds(
            viewModel.orgId,
            fieldOperationId
        )?.let {
            if (!viewModel.hasFieldOperation ||
                it.fieldOperation.id != viewModel.fieldOperationWithEmbeds!!.fieldOperation.id
            ) {
                viewModel.fieldOperationWithEmbeds = it
                // postValue can be called from any thread; observers see the value later, on the
                // main thread.
                viewModel.equipmentLoading.postValue(true)
            } else {
                viewModel.fieldOperationWithEmbeds = it
                viewModel.equipmentLoading.postValue(true)
            }
        }
    }
}
