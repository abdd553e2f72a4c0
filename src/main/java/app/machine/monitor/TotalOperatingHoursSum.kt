/*
 * Sums operating times. An entry whose time is missing or not a MeasurementAsDouble adds 0.0, so
 * an empty list yields 0.0.
 */
package app.machine.monitor

import com.wellatec.api.axiom.generated.v3.HoursOfOperation
import com.wellatec.api.axiom.generated.v3.MeasurementAsDouble

object TotalOperatingHoursSum : (List<HoursOfOperation>) -> Double
{
    override fun invoke(operatingTimes: List<HoursOfOperation>): Double
    {
        return operatingTimes.sumOf { operation -> (operation.operatingTime as? MeasurementAsDouble)?.valueAsDouble ?: 0.0 }
    }
}
