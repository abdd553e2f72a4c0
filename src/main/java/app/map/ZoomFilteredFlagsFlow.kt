/*
 * Each collection of this flow starts a new collection of the wrapped FlagPointsFlow through a
 * filtering collector, and nothing is cached between collections.
 */
package app.map

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.geojson.Point

/**
 * Ne laisse passer que les ensembles non vides de points de flags.
 */
internal class ZoomFilteredFlagsFlow(
    private val pointsFlow: FlagPointsFlow
) : Flow<Set<Point>> {

    private class ZoomFilteredFlagsCollector(
        private val downstream: FlowCollector<Set<Point>>
    ) : FlowCollector<Set<Point>> {

        override suspend fun emit(value: Set<Point>) {
            // An empty set, for example when no flag matches, never reaches downstream. The last
            // non-empty set therefore remains the latest value it received.
            if (value.isNotEmpty()) {
                downstream.emit(value)
            }
        }
    }

    override suspend fun collect(collector: FlowCollector<Set<Point>>) {
        val zoomFilteredFlagsCollector = ZoomFilteredFlagsCollector(collector)

        pointsFlow.collect(zoomFilteredFlagsCollector)
    }

}
