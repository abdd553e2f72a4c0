/*
 * Orders machine entities by longitude, treating -1.0 as a missing value that never takes part in
 * the direction-scaled comparison.
 */
package app.sorting3

import app.model.MachineEntity
import app.sort.SortDirectionComparator

class PrimaryValueComparator(direction: Int) : SortDirectionComparator<MachineEntity>(direction) {

    override fun compare(o1: MachineEntity?, o2: MachineEntity?): Int {
        val e1 = o1 as MachineEntity
        val e2 = o2 as MachineEntity

        val primaryValue1 = e1.longitude
        val primaryValue2 = e2.longitude

        // -1.0 values always sort last, regardless of direction
        return when {
            primaryValue1 == -1.0 && primaryValue2 == -1.0 -> 0
            // A fixed 1 rather than sortKey keeps the marker last in both directions: for 5.0
            // against -1.0 the next branch returns -1, so 5.0 comes first.
            primaryValue1 == -1.0 -> 1
            primaryValue2 == -1.0 -> -1
            else -> sortKey * primaryValue1.compareTo(primaryValue2)
        }
    }
}
