/*
 * Creates a field operation through the view model's repository, turns the result and the
 * operation's type into a banner message, and posts that message wrapped in a ConsumableValue to
 * the view model's bannerMessages LiveData.
 */
package app.fielddetails

import com.wellatec.api.axiom.generated.v3.FieldOperation
import com.wellatec.myoperations.utility.ConsumableValue

class CreateFieldOperationCoroutine(
    private val viewModel: SharedMapFieldDetailsViewModel,
    private val operation: FieldOperation
) {
    suspend operator fun invoke() {
        val result = viewModel.fieldOperationsRepository.createFieldOperation(operation)
        val message = app.repository.FieldOperationRepository.createBannerMessage(
            viewModel.getApplication(),
            operation.fieldOperationType,
            result
        )
        viewModel.bannerMessages.postValue(ConsumableValue(message))
    }
}
