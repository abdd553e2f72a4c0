/*
 * Orders machine entities by modelName, ignoring case in the default locale, with the result
 * scaled by sortKey from the base comparator.
 */
package app.sorting3

import app.model.MachineEntity
import app.sort.SortDirectionComparator
import java.util.Locale

class NameComparator(direction: Int) : SortDirectionComparator<MachineEntity>(direction) {

    override fun compare(o1: MachineEntity?, o2: MachineEntity?): Int {
        val e1 = o1 as MachineEntity
        val e2 = o2 as MachineEntity

        val name1 = e1.modelName
        val name2 = e2.modelName

        return when {
            // Two missing names tie.
            name1 == null && name2 == null -> 0
            // Returning sortKey places a null after non-null names when sortKey is positive, and
            // before them when it is negative.
            name1 == null -> sortKey
            name2 == null -> -sortKey
            else -> {
                sortKey * name1.lowercase(Locale.getDefault()).compareTo(name2.lowercase(Locale.getDefault()))
            }
        }
    }
}
