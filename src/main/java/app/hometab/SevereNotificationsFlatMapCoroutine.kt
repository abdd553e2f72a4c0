/*
 * For each org id, forwards the fields repository's flow of fields with their boundary and last
 * work type into the collector.
 */
package app.hometab

import com.wellatec.myoperations.data.pojo.FieldWithBoundaryAndLastWorkType
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class SevereNotificationsFlatMapCoroutine(
        private val viewModel: HomeTabViewModel
) : suspend (FlowCollector<List<FieldWithBoundaryAndLastWorkType>>, String) -> Unit {

    /**
     * emitAll keeps collecting the repository flow until it completes or the call is cancelled.
     */
    override suspend operator fun invoke(
            `$this$flatMapLatest`: FlowCollector<List<FieldWithBoundaryAndLastWorkType>>,
            orgId: String
    ) = `$this$flatMapLatest`.emitAll(viewModel.fieldsRepository.observeFieldsWithLastWork(orgId))
}
