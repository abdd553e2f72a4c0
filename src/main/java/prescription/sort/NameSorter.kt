/*
 * Sorts prescriptions by name under the NAME sorter type.
 */
package prescription.sort

import app.dispatch4.FieldComparator
import app.sort.NameComparator
import mappers.Prescription

class NameSorter : PrescriptionSorter(PrescriptionSorter.SorterType.NAME) {
    override fun primaryComparator(): FieldComparator<Prescription> {
        return NameComparator(sortKey)
    }
}
