package machinelist

import app.model.MachineEntity

/**
 * A machine whose telematics state is "active" can open a remote display session; any other
 * machine needs an "RDA" capability for that.
 */
fun isRdaCapable(machine: MachineEntity): Boolean = machine.telematicsState == "active"
