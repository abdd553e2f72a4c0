package app.machine.monitor

import app.model.MachineEntity

class MachineSummary(val machineName: String?, val isActive: Boolean, val hasRdaCapability: Boolean)
{
    /**
     * hasRdaCapability is true for any active machine, otherwise only with an "RDA" capability.
     */
    constructor(machine: MachineEntity) : this(machine.serverId, machine.isActive(), machine.isActive() || machine.capabilities.any { it.name == "RDA" })
}

// A machine reports live data while its telematics state is "active".
private fun MachineEntity.isActive(): Boolean = telematicsState == "active"
