/*
 * Creates an operator for the current org from the view model's name state and currentName. It
 * reports the result as "SUCCESS" or "FAILED" on nameLiveData, which the fragment observes.
 */
package app.operator.name

class CreateOperatorCoroutine(val viewModel: OperatorNameViewModel) {

    suspend fun run() {
        val currentName: String = viewModel.nameState.value
        val license: String = viewModel.currentName
        val isExistingStaffWorker: Boolean = false
        val orgId: String = viewModel.application.currentOrg.id

        val operatorRepository = viewModel.operatorRepository
        val isCreated = operatorRepository.createOperator(currentName, license, orgId, isExistingStaffWorker)
        if (isCreated) {
            // postValue lets this run off the main thread.
            viewModel.nameLiveData.postValue("SUCCESS")
        } else {
            viewModel.nameLiveData.postValue("FAILED")
        }
    }
}
