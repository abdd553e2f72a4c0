/*
 * Orders entity drafts by modified time, using the ascending or descending date comparator chosen
 * by sortKey.
 */
package app.sorting2

import app.model.EntityDraft
import app.sort.SortDirectionComparator
import org.joda.time.DateTime

class DateModifiedSorter(direction: Int) : SortDirectionComparator<EntityDraft>(direction) {

    override fun compare(o1: EntityDraft, o2: EntityDraft): Int {
        val draft1 = o1 as EntityDraft
        val draft2 = o2 as EntityDraft
        val date1 = draft1.modifiedTime
        val date2 = draft2.modifiedTime

        // Direction 1 sorts oldest first, any other value newest first
        return if (sortKey == 1) {
            val comparator = AscendingDateComparator<DateTime?>()
            // The identity check returns 0 at once when both sides are the same instance or both
            // are null. Otherwise compareValues compares the instants, so two distinct DateTime
            // objects at the same millisecond still give 0.
            if (date1 === date2) 0 else comparator.compare(date1, date2)
        } else {
            val comparator = DescendingDateComparator<DateTime?>()
            if (date1 === date2) 0 else comparator.compare(date1, date2)
        }
    }
}
