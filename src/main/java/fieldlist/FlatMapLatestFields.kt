/*
 * Turns an org id and show-last-work flag into a stream of field lists. The flag picks which
 * repository flow to observe, and each list it emits goes through mapObservableFields before
 * reaching the collector.
 */
package fieldlist

import com.wellatec.myoperations.data.pojo.FieldListObject
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import com.wellatec.myoperations.data.pojo.FieldWithBoundaryAndLastWorkType

class FlatMapLatestFields(
    private val viewModel: FieldListViewModel,
) {

    suspend operator fun invoke(
        collector: FlowCollector<List<FieldListObject>>,
        upstreamValue: Pair<String, Boolean>,
    ) {
        val (orgId, showLastWork) = upstreamValue
        val upstream = if (showLastWork) {
            viewModel.fieldsRepository.observeFieldsWithLastWork(orgId)
        } else {
            viewModel.fieldsRepository.observeFields(orgId)
        }

        // emitAll suspends and keeps forwarding until the chosen repository flow completes.
        collector.emitAll(upstream.map { mapObservableFields(it as List<FieldWithBoundaryAndLastWorkType>, null) })
    }
}
