/*
 * Selector that returns a list item's machine entity, typed as Any?.
 */
package machinelist

object MachineOfItemSelector {
    val instance: (MachineListItem) -> Any? = { mlo -> mlo.machine.machine }
}
