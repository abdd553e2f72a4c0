package operationdetails2

import operationdetails2.OperationDetailsViewModel

class DeleteObneRio(private val viewModel: OperationDetailsViewModel, private val notes: String) {
    suspend operator fun invoke() {
        // An unset operation id becomes the string "null" here.
        viewModel.obneRioRepository.deleteObneRioForFieldOp(viewModel.operationIdLiveData.value.toString(), notes)
    }
}
