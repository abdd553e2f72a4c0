/*
 * Orders entity drafts by name, ignoring case, and scales the result by sortKey.
 */
package app.sorting2

import app.model.EntityDraft
import app.sort.SortDirectionComparator
import org.apache.commons.lang3.StringUtils

class NameSorter(direction: Int) : SortDirectionComparator<EntityDraft>(direction) {

    override fun compare(o1: EntityDraft, o2: EntityDraft): Int {
        val draft1 = o1 as EntityDraft
        val draft2 = o2 as EntityDraft

        // With nullIsLess set to false, a null name ranks after any non-null name.
        val diff = StringUtils.compareIgnoreCase(draft1.name, draft2.name, false)

        // "apple" against "Banana" gives a negative value; if sortKey is -1 the sign flips and
        // "Banana" sorts first, and a sortKey of 0 makes every pair equal.
        return diff * sortKey
    }
}
