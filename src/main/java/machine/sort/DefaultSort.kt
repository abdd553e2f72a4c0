/*
 * Machine sort option keyed on DEF whose primary ordering uses PrimaryValueComparator.
 */
package machine.sort

import app.dispatch4.FieldComparator

class DefaultSort : SortOption(SortOption.SortKey.DEF) {
    override fun primaryComparator(): FieldComparator<app.model.MachineEntity> = app.sorting3.PrimaryValueComparator(sortKey)
}
