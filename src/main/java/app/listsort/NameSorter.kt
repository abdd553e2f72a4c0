/*
 * Sorts MachineInfo lists first by a LabelComparator built from the inherited sortKey.
 */
package app.listsort

import app.dispatch4.FieldComparator
import app.model.MachineInfo
import sort.label.LabelComparator

class NameSorter : ImplementListSorter(SortType.NAME) {
    override fun primaryComparator(): FieldComparator<MachineInfo> {
        return LabelComparator(sortKey)
    }

}
