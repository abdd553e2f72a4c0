/*
 * Machine sort option keyed on MODEL whose primary ordering uses NameComparator.
 */
package machine.sort

import app.dispatch4.FieldComparator

class ModelSort : SortOption(SortOption.SortKey.MODEL) {
    override fun primaryComparator(): FieldComparator<app.model.MachineEntity> = app.sorting3.NameComparator(sortKey)
}
