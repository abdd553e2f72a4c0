package app.hometab

import app.home.machines.MachineListAdapter

class ListForwardLambda(
        private val view: MachineListAdapter
) : Function1<List<Any?>, Unit> {
    /**
     * Each emitted list goes straight to the machine list adapter.
     */
    override fun invoke(list: List<Any?>) {
        view.submitList(list)
    }
}
