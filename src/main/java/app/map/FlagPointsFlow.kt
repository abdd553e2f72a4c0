/*
 * Turns each list of flags into a set of points. It wraps the downstream collector, so every
 * upstream list yields exactly one set, built from flags whose filter status is
 * FILTER_STATUS_MATCH.
 */
package app.map

import com.wellatec.myoperations.data.pojo.FlagWithEmbeds
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.geojson.Point

internal class FlagPointsFlow(
    private val sourceFlow: Flow<List<FlagWithEmbeds>>
) : Flow<Set<Point>> {

    private class FlagPointsCollector(
        private val downstream: FlowCollector<Set<Point>>
    ) : FlowCollector<List<FlagWithEmbeds>> {

        override suspend fun emit(value: List<FlagWithEmbeds>) {
            // Flags without an entity, or whose geometry is not a Point, are dropped. Equal points
            // collapse into one entry, and an empty set is still emitted.
            val points = value
                .filter { flag -> flag.filterStatus == FilterStatus.FILTER_STATUS_MATCH }
                .mapNotNull { flag ->
                    flag.flagEntity?.geometry as? Point
                }
                .toSet()

            downstream.emit(points)
        }

    }

    override suspend fun collect(collector: FlowCollector<Set<Point>>) {
        val flagPointsCollector = FlagPointsCollector(collector)

        sourceFlow.collect(flagPointsCollector)
    }

}
