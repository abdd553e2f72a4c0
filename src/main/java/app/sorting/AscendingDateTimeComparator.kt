/*
 * Orders nullable date-times oldest first, with null before any value.
 */
package app.sorting

import org.joda.time.DateTime

internal class AscendingDateTimeComparator : Comparator<DateTime?> {
    override fun compare(o1: DateTime?, o2: DateTime?): Int {
        return compareValues(o1, o2)
    }
}
