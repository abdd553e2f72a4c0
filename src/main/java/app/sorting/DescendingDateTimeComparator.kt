/*
 * Orders nullable date-times newest first, with null after any value.
 */
package app.sorting

import org.joda.time.DateTime

internal class DescendingDateTimeComparator : Comparator<DateTime?> {
    override fun compare(o1: DateTime?, o2: DateTime?): Int {
        return compareValues(o2, o1)
    }
}
