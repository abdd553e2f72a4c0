/*
 * Compares two values as nullable DateTime in ascending order.
 */
package app.sorting2

import java.util.Comparator
import org.joda.time.DateTime

class AscendingDateComparator<T> : Comparator<T> {
    /**
     * compareValues puts null before any date, and an element that is not a DateTime throws
     * ClassCastException.
     */
    override fun compare(o1: T, o2: T): Int = compareValues(o1 as DateTime?, o2 as DateTime?)
}
