/*
 * Receives the list of selected implements, and updates for a single implement paired with a
 * boolean flag.
 */
package app.flags.filter2

import app.model.MachineInfo

interface ImplementItemsListener {
    fun itemsSelected(selectedImplements: List<MachineInfo>)
    fun updateItem(implements: MachineInfo, boolean: Boolean)
}
