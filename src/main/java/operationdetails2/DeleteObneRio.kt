package operationdetails2

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import operationdetails2.OperationDetailsViewModel

class DeleteObneRio(private val viewModel: OperationDetailsViewModel, private val notes: String) {
    /**
     * Runs the deletion in scope on context; for Java callers, which cannot build a suspend block.
     */
    fun launchIn(scope: CoroutineScope, context: CoroutineContext): Job = scope.launch(context) { invoke() }

    suspend operator fun invoke() {
        // An unset operation id becomes the string "null" here.
        viewModel.obneRioRepository.deleteObneRioForFieldOp(viewModel.operationIdLiveData.value.toString(), notes)
    }
}
