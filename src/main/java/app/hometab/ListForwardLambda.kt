/*
 * Passes each emitted machine list, null entries included, to the machine list adapter's
 * submitList.
 */
package app.hometab

import app.home.machines.ActiveMachinesAdapter as MachineListAdapter
import app.home.machines.MachineListItem

class ListForwardLambda(
        private val view: MachineListAdapter
) : Function1<List<MachineListItem?>, Unit> {
    override fun invoke(list: List<MachineListItem?>) {
        view.submitList(list)
    }
}
