/*
 * Creates a field operation through the repository, then posts a banner message built from its
 * type and the creation result.
 */
package worklist

import app.repository.FieldOperationRepository
import com.wellatec.api.axiom.generated.v3.FieldOperation
import com.wellatec.myoperations.utility.ConsumableValue

class FieldOperationCreatedNotifier(
  private val viewModel: WorkListViewModel,
  private val operation: FieldOperation
) {

  fun notifyCreated() {
    val created = viewModel.fieldOperationsRepository.createFieldOperation(operation)
    val fieldOperationType: String = operation.fieldOperationType
    val bannerMessage = FieldOperationRepository.createBannerMessage(
      viewModel.application,
      fieldOperationType,
      created
    )
    // It is wrapped in ConsumableValue, the type that BannerMessageObserver turns into a snackbar.
    viewModel.bannerMessages.postValue(ConsumableValue(bannerMessage))
  }
}
