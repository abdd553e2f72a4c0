/*
 * Compares two values as nullable DateTime in descending order.
 */
package app.sorting2

import java.util.Comparator
import org.joda.time.DateTime

class DescendingDateComparator<T> : Comparator<T> {
    /**
     * Swapping the arguments puts newer dates first and null after every date.
     */
    override fun compare(o1: T, o2: T): Int = compareValues(o2 as DateTime?, o1 as DateTime?)
}
