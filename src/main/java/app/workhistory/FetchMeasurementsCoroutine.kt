package app.workhistory

import com.wellatec.myoperations.utility.NumberFormatter
import app.time.DateConverter
import app.machine.monitor.MachineMetric
import app.units3.UnitSystem
import app.resources.ResourceLookup.findString
import com.wellatec.api.axiom.generated.v3.MeasurementAsDouble
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import org.joda.time.DateTime

/**
 * Coroutine body for fetching machine measurements for a field operation.
 *
 * Protects against duplicate concurrent fetches via inFlightOperationIds.
 * Fetches machine measurements and, when 1 Hz machine data is enabled, hours of operation; on success, computes 3 display metrics
 * (Average Engine RPM, Average Machine Utilization %, Average Ground Speed) and posts the enriched MachineItem to workHistoryItems.
 */
internal class FetchMeasurementsCoroutine(
  private val viewModel: WorkHistoryViewModel,
  private val fieldOperationId: String,
  private val startTime: DateTime,
  private val endTime: DateTime
)  {

  /**
   * Executes the measurement fetch and items list mutation.
   */
  suspend operator fun invoke() {
    // Protect against duplicate concurrent fetches for the same operation.
    if (fieldOperationId in viewModel.inFlightOperationIds) return
    // The id stays in the set after a fetch that returns a value, so later calls for the same
    // operation return at the check above.
    viewModel.inFlightOperationIds.add(fieldOperationId)

    val orgId = viewModel.orgIdSource.value.orEmpty()
    val result = viewModel.machinesRepository.fetchMachineMeasurements(orgId, startTime, endTime)
    // Hours of operation are fetched only when the 1 Hz flag is on; otherwise null is passed to
    // each metric lookup below.
    val hoursOfOperationResult = if (viewModel.oneHzEnabled)
      viewModel.machinesRepository.fetchHoursOfOperation(
        viewModel.orgIdSource.value.orEmpty(), startTime, endTime,
        true, true
      )
    else null

    if (result.success) {
      val measurements = result.value
      // Null when the flag is off or when the hours-of-operation result holds no value.
      val hooMeasurements = hoursOfOperationResult?.value
      if (measurements != null) {
        // Each metric keeps these dashes when its array or its converted value is null.
        val defaultDashes = viewModel.getApplication<MyOperationApplication>().getString(R.string.default_dashes)
        var engineRpm = defaultDashes
        var machineUtilization = defaultDashes
        var groundSpeed = defaultDashes

        // Metric arrays hold idle, working and transport values; index 1 is the working value.
        val averageEngineRpm = MachineMetric.AVG_ENGINE_SPEED.getIdleWorkingTransportMetric(measurements, hooMeasurements)
        if (averageEngineRpm != null) {
          engineRpm = NumberFormatter().formatDecimal(averageEngineRpm[1]) + " " +
            viewModel.getApplication<MyOperationApplication>().getString(R.string.RPM)
        }

        val averageMachineUtilization = MachineMetric.MACHINE_UTILIZATION.getIdleWorkingTransportMetric(measurements, hooMeasurements)
        if (averageMachineUtilization != null) {
          val total = averageMachineUtilization.sumOf { it }
          // This is the working share of the idle, working and transport sum. For example, idle 2,
          // working 6 and transport 2 give 6 / 10 * 100 = 60.0 %.
          if (total > 0) {
            val percentage = averageMachineUtilization[1] / total * 100
            machineUtilization = "${NumberFormatter().formatDecimal(percentage)} %"
          }
        }

        val averageSpeed = MachineMetric.AVG_GROUND_SPEED.getIdleWorkingTransportMetric(
          measurements,
          hooMeasurements
        )
        if (averageSpeed != null) {
          // The working speed is tagged as km per hour so the converter can map it to the org's
          // unit system.
          val measurementAsDouble = MeasurementAsDouble()
          measurementAsDouble.valueAsDouble = averageSpeed[1]
          measurementAsDouble.unit = "km1hr-1"
          // get speed in the organization's unit system
          val unitSystem = UnitSystem.fromName(viewModel.getApplication<MyOperationApplication>().currentOrg.getUnitOfMeasurePreference())
          val converted: MeasurementAsDouble? =
            viewModel.unitConverter.convertMeasurementAsDouble(
              measurementAsDouble, unitSystem, MachineMetric.AVG_GROUND_SPEED.domainId,
              viewModel.getApplication<MyOperationApplication>().currentOrg.organizationPreferences
            )

          if (converted != null) {
            val unitLabel = findString(viewModel.getApplication<MyOperationApplication>(), converted.unit)
            val valueString =
              "${converted.valueAsDouble?.let { NumberFormatter().formatDecimal(it) }} $unitLabel"
            groundSpeed = valueString
          }
        }

        // Find the MachineItem at the position corresponding to this operation ID and replace it with an updated copy containing the loaded
        // metrics; post the updated list back to the LiveData observable.
        val list = viewModel.workHistoryItems.value?.toMutableList()
        if (list != null) {
          // indexOfFirst gives -1 when no machine row has this field operation id.
          val index = list.indexOfFirst { it is WorkHistoryItem.MachineItem && it.operation.fieldOperationId == fieldOperationId }
          if (index >= 0) {
              val oldItem = list[index] as WorkHistoryItem.MachineItem
            val metrics = WorkHistoryMachineMeasurements(machineUtilization, engineRpm, groundSpeed)
            // Cached so WorkHistoryListBuilder can reattach these metrics when the list is
            // rebuilt.
            viewModel.metricsByOperationId[fieldOperationId] = metrics
            list[index] = WorkHistoryItem.MachineItem(oldItem.operation, metrics)
          }
        }

        // This is posted even when the list is null or no row was replaced. postValue lets this
        // run off the main thread.
        viewModel.workHistoryItems.postValue(list)
      }
    } else {
      // Remove operation from in-flight tracking set on fetch failure.
      viewModel.inFlightOperationIds.remove(fieldOperationId)
    }

    // A successful result with a null value also clears the in-flight mark, so the operation can
    // be fetched again.
    if (result.value == null) {
      viewModel.inFlightOperationIds.remove(fieldOperationId)
    }
  }
}
