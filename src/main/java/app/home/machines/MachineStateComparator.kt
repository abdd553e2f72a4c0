package app.home.machines

import machine.status.EquipmentStatus

/**
 * MachineStateComparator defines the precedence order for sorting machines based on their
 * operational state. States are prioritized in the following order:
 * 1. WORKING
 * 2. TRANSPORT
 * 3. IDLE
 * 4. UNKNOWN
 */
class MachineStateComparator : Comparator<EquipmentStatus> {

    /**
     * Position in this list is the rank, so reordering it changes the sort order; a lower index
     * sorts first.
     */
    companion object {
        val stateOrder = listOf(
            EquipmentStatus.WORKING,
            EquipmentStatus.TRANSPORT, 
            EquipmentStatus.IDLE,
            EquipmentStatus.UNKNOWN
        )

        /**
         * indexOf gives -1 for a state missing from stateOrder, so such a state sorts before
         * WORKING.
         */
        val stateComparator = Comparator<EquipmentStatus> { state1, state2 ->
            val rank1 = stateOrder.indexOf(state1)
            val rank2 = stateOrder.indexOf(state2)

            compareValues(rank1, rank2)
        }
    }

    /**
     * Delegates to the shared comparator, so every instance sorts the same way.
     */
    override fun compare(o1: EquipmentStatus, o2: EquipmentStatus): Int {
        return stateComparator.compare(o1, o2)
    }
}
