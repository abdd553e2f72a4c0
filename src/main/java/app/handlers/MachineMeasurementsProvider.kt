/*
 * Zero-argument factory returning a new MachineMeasurements2 instance, typed as Any.
 */
package app.handlers

import app.machine.monitor.MachineMeasurements2

object MachineMeasurementsProvider : () -> Any {
    override fun invoke(): Any = MachineMeasurements2()
}
