/*
 * Sorts machine entities by latitude, with -1.0 standing for no value and kept at the end, apart
 * from the direction scaling.
 */
package app.sorting3

import app.model.MachineEntity
import app.sort.SortDirectionComparator

class SecondaryValueComparator(direction: Int) : SortDirectionComparator<MachineEntity>(direction) {

    override fun compare(o1: MachineEntity?, o2: MachineEntity?): Int {
        val e1 = o1 as MachineEntity
        val e2 = o2 as MachineEntity

        val secondaryValue1 = e1.latitude
        val secondaryValue2 = e2.latitude

        // -1.0 values always sort last, regardless of direction
        return when {
            secondaryValue1 == -1.0 && secondaryValue2 == -1.0 -> 0
            // Fixed 1 and -1, not sortKey, do the work: latitudes -1.0 and 3.0 give 1, putting 3.0
            // first whatever the direction.
            secondaryValue1 == -1.0 -> 1
            secondaryValue2 == -1.0 -> -1
            else -> sortKey * secondaryValue1.compareTo(secondaryValue2)
        }
    }
}
