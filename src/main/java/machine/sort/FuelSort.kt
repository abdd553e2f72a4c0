/*
 * Machine sort option keyed on FUEL whose primary ordering uses SecondaryValueComparator.
 */
package machine.sort

import app.dispatch4.FieldComparator

class FuelSort : SortOption(SortOption.SortKey.FUEL) {
    override fun primaryComparator(): FieldComparator<app.model.MachineEntity> = app.sorting3.SecondaryValueComparator(sortKey)
}
