/*
 * Sorts chemicals by company name first with the inherited sortKey, then by the base class's name
 * comparator.
 */
package dalderix.sort

import app.dispatch4.FieldComparator
import app.model.ChemicalEntity
import sort.company.CompanyNameComparator

class CompanySortOption : ChemicalSortOption(ChemicalSortType.COMPANY) {

    override fun primaryComparator(): FieldComparator<ChemicalEntity> {
        return CompanyNameComparator(sortKey)
    }

}
