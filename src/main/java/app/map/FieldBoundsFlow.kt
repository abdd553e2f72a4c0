/*
 * Turns each list of fields from upstream into one bounding box that covers the extents of every
 * matching field, for use as camera bounds.
 */
package app.map

import com.wellatec.myoperations.data.pojo.FieldWithBoundaryAndLastWorkType
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow adapter that maps a list of fields into camera bounds.
 */
class FieldBoundsFlow(
    private val upstream: Flow<List<FieldWithBoundaryAndLastWorkType>>,
    private val viewModel: MapFieldsViewModel
) : Flow<LatLngBounds?> {
    /**
     * Collection is lazy: upstream is only collected when this flow is collected, and each
     * upstream list produces exactly one emitted value.
     */
    override suspend fun collect(collector: FlowCollector<LatLngBounds?>) {
        upstream.collect(object : FlowCollector<List<FieldWithBoundaryAndLastWorkType>> {
            override suspend fun emit(value: List<FieldWithBoundaryAndLastWorkType>) {
                // Fields that do not have FILTER_STATUS_MATCH, or that have no active boundary
                // extent, are skipped. The two corners of each extent are folded in turn, and the
                // first one seeds the bounds as a single point. For example, topLeft (50, 10) and
                // bottomRight (49, 11) grow the bounds to southwest (49, 10) and northeast (50,
                // 11).
                val bounds = value
                    .filter { it.filterStatus == FilterStatus.FILTER_STATUS_MATCH }
                    .mapNotNull { it.activeBoundary?.extent }
                    .fold(null as LatLngBounds?) { acc, extent ->
                        val newB = listOf(
                            LatLng(
                                extent.topLeft.lat,
                                extent.topLeft.lon
                            ), LatLng(extent.bottomRight.lat, extent.bottomRight.lon)
                        )
                        with(viewModel) {
                            newB.fold(acc) { builderBounds, latLng ->
                                builderBounds?.including(latLng) ?: LatLngBounds(
                                    latLng,
                                    latLng
                                )
                            }
                        }
                    }
                // Null is emitted when no field matched or none had an extent, so collectors must
                // handle missing bounds.
                collector.emit(bounds)
            }
        })
    }
}
