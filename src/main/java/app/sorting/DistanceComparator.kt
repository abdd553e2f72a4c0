package app.sorting

import app.flags.sort.OrderedComparator
import app.season.sort.compareDistances
import com.wellatec.myoperations.data.pojo.FieldListObject
import com.wellatec.myoperations.utility.CurrentLocationProvider

/**
 * Orders fields by distance to their active boundary; fields without one go last.
 */
class DistanceComparator(sortKey: Int, private val locationProvider: CurrentLocationProvider?) :
    OrderedComparator<FieldListObject>(sortKey) {
    override fun compare(field1: FieldListObject?, field2: FieldListObject?): Int = compareDistances(
        locationProvider?.distanceToBoundary(field1?.activeBoundary),
        locationProvider?.distanceToBoundary(field2?.activeBoundary), sortKey
    )
}
