/*
 * Turns each emitted list of field models into the list of their fieldId values, in the same
 * order, and passes it downstream.
 */
package app.globaltags.fields

import app.fieldtags.GlobalTagsFieldsModel
import kotlinx.coroutines.flow.FlowCollector

internal class FieldIdMapper(private val collector: FlowCollector<List<String>>) :
    FlowCollector<List<GlobalTagsFieldsModel>> {

    override suspend fun emit(value: List<GlobalTagsFieldsModel>) {
        val fieldIds = value.map { it.fieldId }

        collector.emit(fieldIds)
    }
}
