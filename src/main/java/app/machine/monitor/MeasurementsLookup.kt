/*
 * Maps each emitted measurements map to the entry for the fixed key, or null when that key is
 * missing.
 */
package app.machine.monitor

import androidx.arch.core.util.Function
import com.wellatec.myoperations.data.pojo.MonitorMeasurements

class MeasurementsLookup(private val key: String) : Function<Map<String, MonitorMeasurements>, MonitorMeasurements?> {

    override fun apply(input: Map<String, MonitorMeasurements>): MonitorMeasurements? = input[key]

}
