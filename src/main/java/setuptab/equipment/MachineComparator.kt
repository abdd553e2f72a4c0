/*
 * Orders machine UI models by name using compareValues, which sorts nulls first.
 */
package setuptab.equipment

import setup.equipment.MachineUiModel

class MachineComparator<T> : Comparator<MachineUiModel> {
    override fun compare(p0: MachineUiModel, p1: MachineUiModel): Int {
        return compareValues(p0.name, p1.name)
    }
}
