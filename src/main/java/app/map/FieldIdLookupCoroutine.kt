/*
 * Finds the id of the field whose active boundary contains the point, skipping fields without an
 * active boundary; a null point or no containing boundary yields null.
 */
package app.map

import com.wellatec.myoperations.data.pojo.FieldWithBoundaryAndLastWorkType
import com.wellatec.myoperations.data.pojo.Point

internal object FieldIdLookupCoroutine {
    @JvmStatic
    suspend fun fieldIdLookup(
        viewModel: MapTabViewModel,
        point: Point?,
        fieldsWithBoundaryAndLastWorkTypes: List<FieldWithBoundaryAndLastWorkType>
    ): String? {
        return point?.let {
            viewModel.boundaryLocationHelper
                .boundaryContainingLocation(it.lat, it.lon, fieldsWithBoundaryAndLastWorkTypes.mapNotNull { it.activeBoundary })?.fieldId
        }
    }
}
