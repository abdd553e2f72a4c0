package app.machine.monitor

import android.content.Context
import androidx.lifecycle.LiveData
import app.model.MachineEntity
import app.repository.MachinesRepository
import com.wellatec.myoperations.data.pojo.MonitorMeasurements
import com.wellatec.myoperations.utility.NumberFormatter

/** The stored machine with this server id (machineLiveData looks it up by serverId). */
@Suppress("UNCHECKED_CAST")
internal fun MachinesRepository.findMachineByServerIdLiveData(serverId: String): LiveData<MachineEntity?> =
    machineLiveData(serverId) as LiveData<MachineEntity?>

/** The monitor measurements of the machine, keyed by its VIN; null when either is missing. */
internal fun LiveData<out Map<String, MonitorMeasurements>>.findMachineMeasurements(machine: MachineEntity?): MonitorMeasurements? =
    value?.get(machine?.vin)

/** Formats [idle, working, transport] values as the metric rows do (MachineMeasurements2.getMachineMetricRow). */
internal object UnitUtils {
    fun formatFuelRate(context: Context, numberFormatter: NumberFormatter, values: Array<Double>): Array<String> =
        MachineMeasurements2.formatVolumes(context, numberFormatter, values)

    fun formatEngineLoad(context: Context, numberFormatter: NumberFormatter, values: Array<Double>): Array<String> =
        MachineMeasurements2.formatValues(context, numberFormatter, values)
}

/** The border colour of an operation type given by its work name (unknown names get the boundary-only colour). */
internal fun com.wellatec.myoperations.utility.OperationColors.getBorderColor(context: Context, operationType: String?): Int =
    borderColorForCode(context, operationType.orEmpty())
