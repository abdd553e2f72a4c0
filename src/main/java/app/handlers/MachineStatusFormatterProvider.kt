/*
 * Zero-argument factory returning a new MachineStatusFormatter instance, typed as Any.
 */
package app.handlers

import mapsettings.MachineStatusFormatter

object MachineStatusFormatterProvider : () -> Any {
    override fun invoke(): Any = MachineStatusFormatter()
}
