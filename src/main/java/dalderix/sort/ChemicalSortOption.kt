/*
 * Base for the chemical sort options: it passes key 1 and the given type to SortOptions and turns
 * off the tertiary sort. Its secondary and tertiary comparators both sort by name with key 1.
 */
package dalderix.sort

import app.dispatch4.FieldComparator
import app.dispatch4.SortOptions
import app.model.ChemicalEntity
import sort.company.NameComparator

abstract class ChemicalSortOption constructor(type: ChemicalSortType) : SortOptions<ChemicalEntity>(1, type) {

    final override fun hasTertiary(): Boolean {
        return false
    }

    final override fun secondaryComparator() : FieldComparator<ChemicalEntity> {
        return NameComparator(1)
    }

    final override fun tertiaryComparator(): FieldComparator<ChemicalEntity> {
        return NameComparator(1)
    }
}
