/*
 * Zero-argument factory returning a new MachineMonitorHelper instance, typed as Any.
 */
package app.handlers

import app.machine.monitor.MachineMonitorHelper

object MachineMonitorHelperProvider : () -> Any {
    override fun invoke(): Any = MachineMonitorHelper()
}
