/*
 * Stores each emitted Boolean in the active machines adapter's isExpanded.
 */
package app.hometab

import app.home.activemachines.ActiveMachinesAdapter

class SetBooleanFlagLambda(
        private val settings: ActiveMachinesAdapter
) : Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) {
        settings.isExpanded = p1
    }
}
