package operationdetails2

/**
 * Coroutine body that creates work notes for the current operation.
 */
class CreateObneRioFunction(
    private val viewModel: OperationDetailsViewModel,
    private val noteText: String,
) {

    suspend operator fun invoke() {
        val repository = viewModel.obneRioRepository
        // The id is read when invoked, not at construction, and is passed on as text.
        val operationId = viewModel.operationIdLiveData.value.toString()
        repository.createObneRioForFieldOp(operationId, noteText)
    }
}
