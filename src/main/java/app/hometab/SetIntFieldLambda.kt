/*
 * Stores each emitted Int in the active machines adapter's numberOfActiveMachines.
 */
package app.hometab

import app.home.activemachines.ActiveMachinesAdapter

class SetIntFieldLambda(
        private val settings: ActiveMachinesAdapter
) : Function1<Int, Unit> {
    override fun invoke(p1: Int) {
        settings.numberOfActiveMachines = p1
    }
}
