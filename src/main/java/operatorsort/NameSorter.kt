/*
 * Name sort option whose primary comparator is built from the sort key 1 given to the base class.
 */
package operatorsort

import app.dispatch4.FieldComparator
import app.model.EntityDraft
import operatorsort.OperatorSorter.SortType

class NameSorter : OperatorSorter(1, SortType.NAME) {

    override fun primaryComparator(): FieldComparator<EntityDraft> =
        app.sorting2.NameSorter(sortKey)
}
