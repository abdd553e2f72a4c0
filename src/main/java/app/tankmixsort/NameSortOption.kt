/*
 * Sorts by name, passing the inherited sortKey to NameComparator as the primary order.
 */
package app.tankmixsort

import app.compare.NameComparator
import app.dispatch4.FieldComparator
import app.model.LorneTroWithChemicals

internal class NameSortOption : SortOption(LorneTroSortType.NAME) {
    override fun primaryComparator(): FieldComparator<LorneTroWithChemicals> {
        return NameComparator(sortKey)
    }

}
