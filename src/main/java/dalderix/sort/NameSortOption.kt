/*
 * Sorts chemicals by name first with the inherited sortKey; the base class also uses name as the
 * secondary sort.
 */
package dalderix.sort

import app.dispatch4.FieldComparator
import app.model.ChemicalEntity
import sort.company.NameComparator

class NameSortOption : ChemicalSortOption(ChemicalSortType.NAME) {

    override fun primaryComparator(): FieldComparator<ChemicalEntity> {
        return NameComparator(sortKey)
    }

}
