/*
 * Selector that returns a list item's machine entity; it starts the make option chain.
 */
package machinelist

import app.model.MachineEntity

object MachineSelector {
    val instance: (MachineListItem) -> MachineEntity = { mlo -> mlo.machine.machine }
}
