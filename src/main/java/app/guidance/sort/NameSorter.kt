/*
 * Sorts guidance lines by name, using a ChemicalNameComparator built from the inherited sortKey as
 * the primary comparator.
 */
package app.guidance.sort

import app.dispatch4.FieldComparator
import app.guidance.sort.GuidanceLineSortBase.SortType
import app.viewmodel.mapping.ZalmeLorState
import chemicalSort.ChemicalNameComparator

class NameSorter : GuidanceLineSortBase(SortType.NAME) {
    override fun primaryComparator(): FieldComparator<ZalmeLorState> {
        return ChemicalNameComparator(sortKey)
    }
}
