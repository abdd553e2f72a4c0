/*
 * Maps each emitted machine with breadcrumb to the point of its most recent breadcrumb. Exactly
 * one value goes downstream per upstream value.
 */
package app.map

import com.wellatec.myoperations.data.pojo.MachineWithBreadcrumb
import com.wellatec.myoperations.data.pojo.Point
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.Flow as x0_2

internal class MachineLocationFlow(
    private val sourceFlow: x0_2<MachineWithBreadcrumb?>
) : Flow<Point?> {

    private class LocationCollector(
        private val downstream: FlowCollector<Point?>
    ) : FlowCollector<MachineWithBreadcrumb?> {

        override suspend fun emit(value: MachineWithBreadcrumb?) {
            // A null machine, a missing breadcrumb or a missing point each yield null, which is
            // still emitted, not skipped.
            val location = value?.mostRecentBreadcrumb
            val point = location?.point

            downstream.emit(point)
        }

    }

    override suspend fun collect(collector: FlowCollector<Point?>) {
        val locationCollector = LocationCollector(collector)

        sourceFlow.collect(locationCollector)
    }

}
