/*
 * Orders prescriptions by file name without regard to case.
 */
package app.sort

import mappers.Prescription
import org.apache.commons.lang3.StringUtils

class NameComparator(key: Int) : SortDirectionComparator<Prescription>(key) {

    override fun compare(o1: Prescription, o2: Prescription): Int {
        val one = o1.file?.name
        val two = o2.file?.name
        // nullIsLess is false, so a missing file or name ranks after every name when sortKey is
        // positive, and a negative sortKey reverses the whole order.
        return sortKey * StringUtils.compareIgnoreCase(one, two, false)
    }

}
