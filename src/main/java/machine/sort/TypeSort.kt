package machine.sort

import app.dispatch4.FieldComparator
import app.model.MachineEntity

/**
 * Sort option for the TYPE key, ordered by RoleComparator.
 */
class TypeSort : machine.sort.SortOption(machine.sort.SortOption.SortKey.TYPE) {
    override fun primaryComparator(): FieldComparator<MachineEntity> = app.sorting3.RoleComparator(sortKey)
}
