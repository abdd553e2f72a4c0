/*
 * For each org id, forwards the field-operation DAO's worklist count flow for that org into the
 * collector.
 */
package app.hometab

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class ActiveFieldsFlatMapCoroutine (private val viewModel: HomeTabViewModel) : suspend (FlowCollector<Int>, String) -> Unit {

    /**
     * emitAll keeps collecting the DAO flow until it completes or this call is cancelled.
     */
    override suspend operator fun invoke(
            `$this$flatMapLatest`: FlowCollector<Int>,
            orgId: String
    ) = `$this$flatMapLatest`.emitAll(viewModel.fieldOperationsRepository.fieldOperationDao.observeWorklistCount(orgId) as kotlinx.coroutines.flow.Flow<Int>)
}
