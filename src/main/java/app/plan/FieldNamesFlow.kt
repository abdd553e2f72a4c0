/*
 * Maps each field list from the source to the workable-area unit of the first field that has one,
 * or to an empty string when none has one, as with an empty list.
 */
package app.plan

import com.wellatec.myoperations.data.pojo.FieldListObject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FieldNamesFlow(private val source: Flow<List<FieldListObject>>) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect { list: List<FieldListObject> ->
            val listicle: String? =
                list.firstNotNullOfOrNull { it.activeBoundary?.workableArea?.unit }
            collector.emit(listicle ?: "")
        }
    }
}
