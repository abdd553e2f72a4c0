/*
 * Carries one row of the work details machine list: either a machine row with work state, update
 * time and up to four metric rows, or a header row marked by isHeader.
 */
package app.workdetails

import com.wellatec.api.axiom.generated.v3.EquipmentIcon
import com.wellatec.myoperations.data.pojo.MonitorMeasurements
import app.machine.monitor.MachineMetricRow

data class WorkDetailsMachineUiModel(
    val machineServerId: String,
    val displayTitle: String,
    val workStateIcon: String?,
    val workStateText: String,
    val workStateTextColor: Int,
    val lastUpdated: String,
    val speed: MachineMetricRow?,
    val workPercentage: MachineMetricRow?,
    val engineLoad: MachineMetricRow?,
    val engineRPM: MachineMetricRow?,
    val isHeader: Boolean,
    val isActive: Boolean,
    val isUnknownWorkState: Boolean,
    val icon: EquipmentIcon?,
    val shouldShowHarvestFiveSettings: Boolean,
    val isAdjustEnabled: Boolean,
    val monitorMeasurements: MonitorMeasurements?,
    val shouldShowDetails: Boolean
) {
    /**
     * Builds a header row where only the title and isActive come from the caller. isHeader is
     * true, strings are empty, the color is 0 and every nullable field is null. The arguments are
     * positional, so they must follow the primary constructor's order.
     */
    constructor(title: String, isActive: Boolean) : this(
        "",
        title,
        null,
        "",
        0,
        "",
        null,
        null,
        null,
        null,
        true,
        isActive,
        false,
        null,
        false,
        false,
        null,
        false
    )
}
