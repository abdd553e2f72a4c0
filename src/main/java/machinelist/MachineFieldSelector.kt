/*
 * Selector that returns a machine entity's make name, which can be null.
 */
package machinelist

import app.model.MachineEntity

object MachineFieldSelector {
    val instance: (MachineEntity) -> String? = { machine -> machine.makeName }
}
