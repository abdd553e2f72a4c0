/*
 * Turns a flow of field lists into a flow of total workable area, one Double per list. collect
 * wraps the downstream collector in AreaCollector, so the summing runs inside the source's own
 * collection.
 */
package app.plan

import com.wellatec.myoperations.data.pojo.FieldListObject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TotalAreaFlow(
    private val source: Flow<List<FieldListObject>>
) : Flow<Double> {

    override suspend fun collect(collector: FlowCollector<Double>) {
        source.collect(AreaCollector(collector))
    }

    private class AreaCollector(
        private val collector: FlowCollector<Double>
    ) : FlowCollector<List<FieldListObject>> {

        // Emits the summed area of the fields' active boundaries; fields without one count as 0.
        override suspend fun emit(value: List<FieldListObject>) {
            // For example, areas 2.5, none and 1.5 sum to 4.0, and an empty list emits 0.0.
            val totalArea = value.fold(0.0) { acc, field ->
                acc + (field.activeBoundary?.workableArea?.value ?: 0.0)
            }
            collector.emit(totalArea)
        }
    }
}
