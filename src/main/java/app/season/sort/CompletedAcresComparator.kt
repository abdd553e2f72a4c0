/*
 * Orders list objects by the percentage of their active boundary's workable area that is
 * completed. completedPercent turns acres into a percentage with two decimals. compare uses
 * ascending order for sortKey 1 and descending order otherwise, and puts objects with no
 * percentage last in both cases.
 */
package app.season.sort

import app.sort.SortDirectionComparator
import com.wellatec.myoperations.data.pojo.ZalmeLorListObject
import kotlin.math.roundToInt

class CompletedAcresComparator : SortDirectionComparator<ZalmeLorListObject>(-1) {

    override fun compare(left: ZalmeLorListObject, right: ZalmeLorListObject): Int {
        val leftCompletedPercent = completedPercent(left)
        val rightCompletedPercent = completedPercent(right)

        // Equal percentages, including two nulls, make takeIf return null, so the elvis yields 0.
        return when (sortKey) {
            1 -> DoubleAscendingComparator().takeIf { leftCompletedPercent != rightCompletedPercent }?.let {
                when {
                    leftCompletedPercent == null -> 1
                    rightCompletedPercent == null -> -1
                    else -> it.compare(leftCompletedPercent, rightCompletedPercent)
                }
            } ?: 0

            else -> if (leftCompletedPercent != null && leftCompletedPercent.toInt() == 0 &&
                rightCompletedPercent != null && rightCompletedPercent.toInt() == 0
            ) {
                // both below one: order by the work definitions' sort values
                val leftSortValue = left.getZalmeLorEntity().zalmeLor.sequenceNumber ?: 0.0
                val rightSortValue = right.getZalmeLorEntity().zalmeLor.sequenceNumber ?: 0.0
                // Ascending by sequenceNumber, with null treated as 0.0; 0.4 and 0.9 both truncate
                // to 0 and land here.
                leftSortValue.compareTo(rightSortValue)
            } else {
                DoubleDescendingComparator().takeIf { leftCompletedPercent != rightCompletedPercent }?.let {
                    when {
                        leftCompletedPercent == null -> 1
                        rightCompletedPercent == null -> -1
                        else -> it.compare(leftCompletedPercent, rightCompletedPercent)
                    }
                } ?: 0
            }
        }
    }

    companion object {
        /**
         * Returns null without an active boundary and 0.0 for a zero workable area; a missing acre
         * count or area also counts as 0.0. For example, 1 of 3 acres gives 0.3333 times 10000,
         * rounded to 3333, divided by 100, which is 33.33.
         */
        fun completedPercent(zalmeLorListObject: ZalmeLorListObject): Double? {
            return zalmeLorListObject.getActiveBoundary()?.let {
                val completedAcres = zalmeLorListObject.completedAcres
                val availableArea = zalmeLorListObject.getActiveBoundary()?.workableArea?.value
                val completedPercent: Double =
                    if (availableArea == 0.0)
                        0.0
                    else
                        ((availableArea?.toDouble()?.let { availableAcres ->
                            completedAcres?.div(availableAcres)
                        } ?: 0.0) * 10000).roundToInt() / 100.0

                return@let completedPercent
            }
        }
    }
}
