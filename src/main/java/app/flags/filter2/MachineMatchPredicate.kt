/*
 * Accepts a machine only when no listed implement shares its server id; two null ids count as
 * equal.
 */
package app.flags.filter2

import app.model.MachineInfo as ImplementEntity
import app.model.MachineEntity

class MachineMatchPredicate(
    private val selectedImplements: List<ImplementEntity>,
) : (MachineEntity) -> Boolean {
    override fun invoke(machineEntity: MachineEntity): Boolean {
        return selectedImplements.none { implement -> implement.serverId == machineEntity.serverId }
    }
}
