package app.sorting2

import app.compose.helpers.NoopMigrationCallback
import java.util.Comparator
import org.joda.time.DateTime

class DescendingDateComparator<T> : Comparator<T> {
    /**
     * The arguments are swapped, which gives the reverse of AscendingDateComparator's order.
     */
    override fun compare(o1: T, o2: T): Int = NoopMigrationCallback.compareDates(o2 as DateTime?, o1 as DateTime?)
}
