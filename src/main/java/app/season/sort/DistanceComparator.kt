package app.season.sort

import app.sort.SortDirectionComparator
import com.wellatec.myoperations.data.pojo.ZalmeLorListObject
import com.wellatec.myoperations.utility.CurrentLocationProvider

/**
 * Nearest field boundary first; items without a distance go last.
 */
class DistanceComparator(private val locationProvider: CurrentLocationProvider?) :
    SortDirectionComparator<ZalmeLorListObject>(1) {
    override fun compare(left: ZalmeLorListObject, right: ZalmeLorListObject): Int = compareDistances(
        locationProvider?.distanceToBoundary(left.getActiveBoundary()),
        locationProvider?.distanceToBoundary(right.getActiveBoundary()), sortKey
    )
}

/**
 * Missing distances sort last whatever the sortKey; the sortKey's sign sets the direction.
 */
internal fun compareDistances(left: Double?, right: Double?, sortKey: Int): Int = when {
    left == null -> if (right == null) 0 else 1
    right == null -> -1
    else -> sortKey * left.compareTo(right)
}
