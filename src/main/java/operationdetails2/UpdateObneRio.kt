/*
 * Sends the given work note to the obneRio repository as an update for the operation whose id
 * operationIdLiveData currently holds.
 */
package operationdetails2

import com.wellatec.api.axiom.generated.v3.FieldOperationWorkNote
import operationdetails2.OperationDetailsViewModel

class UpdateObneRio(private val viewModel: OperationDetailsViewModel, private val note: FieldOperationWorkNote) {
    suspend operator fun invoke() {
        viewModel.obneRioRepository.updateObneRioForFieldOp(viewModel.operationIdLiveData.value.toString(), note)
    }
}
