/*
 * Wraps each camera update from the upstream flow in a new ConsumableValue and passes it
 * downstream, one wrapper per update and in the same order. Nothing runs until collect is called.
 */
package app.map

import com.wellatec.myoperations.utility.ConsumableValue
import com.google.android.gms.maps.CameraUpdate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ZoomResultFlow(private val upstream: Flow<CameraUpdate>) :
    Flow<ConsumableValue<CameraUpdate>?> {
    override suspend fun collect(collector: FlowCollector<ConsumableValue<CameraUpdate>?>) {
        upstream.collect(ZoomResultCollector(collector))
    }

    internal class ZoomResultCollector(private val downstream: FlowCollector<ConsumableValue<CameraUpdate>?>) :
        FlowCollector<CameraUpdate> {
        override suspend fun emit(camUpdate: CameraUpdate) {
            downstream.emit(ConsumableValue(camUpdate))
        }
    }
}
