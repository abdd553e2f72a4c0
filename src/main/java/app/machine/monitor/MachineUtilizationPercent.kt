/*
 * Divides the MACHINE_UTILIZATION value for these hours by 1000, so 850.0 becomes 0.85. A null
 * value stays null.
 */
package app.machine.monitor

import com.wellatec.api.axiom.generated.v3.HoursOfOperation

object MachineUtilizationPercent : (List<HoursOfOperation>) -> Double?
{
    override fun invoke(operatingTimes: List<HoursOfOperation>): Double?
    {
        return SetupTabLandFieldsViewModel.MACHINE_UTILIZATION.value(operatingTimes)?.let { utilization -> utilization / 1000 }
    }
}
