package app.hometab

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class SevereNotificationsFlatMapCoroutine(
        private val viewModel: HomeTabViewModel
) {

    /**
     * Emits the fields observed for the given org, restarting when the org id changes.
     */
    suspend operator fun invoke(
            `$this$flatMapLatest`: FlowCollector<Any?>,
            orgId: String
    ) = `$this$flatMapLatest`.emitAll(viewModel.fieldsRepository.observeFields(orgId))
}
