/*
 * Date-modified sort option whose primary comparator is built from the sort key -1 that it passes
 * to the base class.
 */
package operatorsort

import app.dispatch4.FieldComparator
import app.model.EntityDraft
import operatorsort.OperatorSorter.SortType

class DateModifiedSorter : OperatorSorter(-1, SortType.DATE_MODIFIED) {
    override fun primaryComparator(): FieldComparator<EntityDraft> =
        app.sorting2.DateModifiedSorter(sortKey)
}
