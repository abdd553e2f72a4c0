/*
 * Collects a flow of field model lists and stores each list's field ids in the view model's
 * fieldsFilterState, by chaining FieldIdMapper into a sink that writes that state.
 */
package app.globaltags.fields

import app.fieldtags.GlobalTagsFieldsModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class FieldIdsSink(private val viewModel: GlobalTagsFieldsViewModel) :
    FlowCollector<List<String>> {
    override suspend fun emit(value: List<String>) {
        viewModel.fieldsFilterState.value = value
    }
}

internal suspend fun collectFieldIds(
    source: Flow<List<GlobalTagsFieldsModel>>,
    viewModel: GlobalTagsFieldsViewModel
) {
    // Suspends until source completes or the calling coroutine is cancelled.
    source.collect(FieldIdMapper(FieldIdsSink(viewModel)))
}
