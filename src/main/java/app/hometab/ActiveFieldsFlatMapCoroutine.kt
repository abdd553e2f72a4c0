package app.hometab

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class ActiveFieldsFlatMapCoroutine (private val viewModel: HomeTabViewModel) {

    /**
     * Emits the org's field operation updates; under flatMapLatest, a newer org id cancels this.
     */
    suspend operator fun invoke(
            `$this$flatMapLatest`: FlowCollector<Any?>,
            orgId: String
    ) = `$this$flatMapLatest`.emitAll(viewModel.fieldOperationsRepository.fieldOperationDao.observeByOrgId(orgId))
}
