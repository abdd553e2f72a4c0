/*
 * Adapts a flow of untyped lists by re-emitting each list with only its GlobalTagsFieldsModel
 * elements.
 */
package app.globaltags.fields

import app.fieldtags.GlobalTagsFieldsModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FieldsListFlow(val source: Flow<List<Any?>>) : Flow<List<GlobalTagsFieldsModel>> {
    override suspend fun collect(collector: FlowCollector<List<GlobalTagsFieldsModel>>) {
        // Order is kept, and nulls and elements of other types are dropped.
        source.collect { list -> collector.emit(list.filterIsInstance<GlobalTagsFieldsModel>()) }
    }
}
