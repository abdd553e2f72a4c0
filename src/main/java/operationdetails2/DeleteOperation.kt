/*
 * Deletes one field operation through the data-editing repository and emits one DeleteResult into
 * the LiveData scope. It emits a success message when the response marks the operation's id
 * successful. Otherwise it emits a failure message, with the field name (or an empty string) in
 * place of {0}.
 */
package operationdetails2

import androidx.lifecycle.LiveDataScope
import com.wellatec.myoperations.R
import com.wellatec.myoperations.apiservices.pojos.dataediting.DeleteRequest
import com.wellatec.myoperations.data.pojo.DeleteResult
import com.wellatec.myoperations.data.pojo.FieldOperationWithEmbeds
import operationdetails2.OperationDetailsViewModel

class DeleteOperation(private val embeds: FieldOperationWithEmbeds, private val viewModel: OperationDetailsViewModel) {
    suspend operator fun invoke(scope: LiveDataScope<DeleteResult>) {
        val request = DeleteRequest(setOf(embeds.fieldOperation.id))
        val response = viewModel.dataEditingRepository.deleteFieldOperations(request)
        // Ids left in the list were not deleted successfully
        val ops = ArrayList(setOf(embeds.fieldOperation.id))
        for (item in response) {
            if (item.isSuccessful())
                ops.remove(item.fieldOperationId)
        }
        // An empty response removes nothing, so the id stays in the list and the result is a
        // failure.
        val result = if (ops.isEmpty())
            DeleteResult(viewModel.myOperationApplication.getString(R.string.DELETE_WORK_SUCCESS), true)
        else
            DeleteResult(viewModel.myOperationApplication.getString(R.string.DELETE_WORK_FAILURE).replace("{0}", embeds.field.name ?: ""), false)

        scope.emit(result)
    }
}
