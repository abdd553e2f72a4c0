/*
 * Orders machine entities by name, ignoring case, and multiplies the comparison by sortKey from
 * the base comparator.
 */
package app.sorting3

import app.model.MachineEntity
import app.sort.SortDirectionComparator

class LabelComparator(direction: Int) : SortDirectionComparator<MachineEntity>(direction) {

    override fun compare(o1: MachineEntity?, o2: MachineEntity?): Int {
        val e1 = o1 as MachineEntity
        val e2 = o2 as MachineEntity

        val label1 = e1.name
        val label2 = e2.name

        // lowercase() with no argument uses the invariant locale, unlike the comparators that pass
        // the default locale.
        return sortKey * label1.lowercase().compareTo(label2.lowercase())
    }
}
