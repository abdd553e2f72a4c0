/*
 * Forwards every list from the repository's stream of an org's fields with last work into the
 * calling flow.
 */
package notifications

import com.wellatec.myoperations.data.pojo.FieldWithBoundaryAndLastWorkType
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal class FieldsByOrgFlatMap(
  private val viewModel: NotificationListViewModel
) {
  suspend operator fun FlowCollector<List<FieldWithBoundaryAndLastWorkType>>.invoke(
    orgId: String
  ) {
    val fields = viewModel.fieldsRepository.observeFieldsWithLastWork(orgId)
    // emitAll keeps collecting until the repository flow completes or the collector is cancelled.
    emitAll(fields)
  }
}
