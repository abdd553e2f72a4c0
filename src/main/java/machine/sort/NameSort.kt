/*
 * Machine sort option keyed on NAME whose primary ordering uses LabelComparator with that key.
 */
package machine.sort

import app.dispatch4.FieldComparator
import app.model.MachineEntity

class NameSort : machine.sort.SortOption(machine.sort.SortOption.SortKey.NAME) {
    override fun primaryComparator(): FieldComparator<MachineEntity> = app.sorting3.LabelComparator(sortKey)
}
