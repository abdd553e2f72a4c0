/*
 * Backs a machine's daily measurement screen. Giving dayTrigger a machine's server id starts,
 * through switchMap, queries for utilization times, durations and fuel over the day bounded by
 * dayForMeasurements. summary merges the latest durations and fuel results into one
 * MachineTodayModel whenever either changes. The same trigger drives dailyProductivity, which
 * reads field operations of the current org on the IO dispatcher. createSummary turns the metric
 * arrays into percentages and localized text.
 */
package app.machine.monitor

import com.wellatec.myoperations.utility.DefaultDispatchers
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import features.FeatureFlag
import features.FeatureFlags
import app.repository.MachinesRepository
import app.machinestate.StateEntityUtils
import org.apache.commons.lang3.StringUtils as StringUtils2
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import com.wellatec.api.axiom.generated.v3.MachineMeasurement
import com.wellatec.myoperations.data.pojo.Result
import com.wellatec.myoperations.utility.DispatcherSource
import com.wellatec.myoperations.utility.NumberFormatter
import kotlinx.coroutines.flow.flow
import androidx.lifecycle.asFlow
import app.managers.IotManager
import com.wellatec.myoperations.data.pojo.SimpleUnitValue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import org.joda.time.DateTime

class MachineMeasurementViewModel(
    application: Application,
    machineMeasurementUtils: MachineMeasurements2,
    @JvmField val machinesRepository: MachinesRepository,
    val stateEntityUtils: StateEntityUtils,
    val dispatcherProvider: DispatcherSource
) : AndroidViewModel(application) {

    // For MyOperationViewModelFactory, which passes only the application
    constructor(application: Application) : this(application, MachineMeasurements2(),
        MachinesRepository.get(application as MyOperationApplication), StateEntityUtils(), DefaultDispatchers())

    /**
     * Read once when the view model is created; of the queries below, only the durations query
     * receives it.
     */
    @JvmField val oneHzEnabled = FeatureFlags.isEnabled(FeatureFlag.ONE_HZ_MACHINE_DATA)
    @JvmField val isLoading = MutableLiveData<Boolean>()
    var machineId: String = ""
    val dayTrigger = MutableLiveData<String>()
    /**
     * The emitted value is the machine server id; the range comes from dayForMeasurements, so it must be assigned
     * before dayTrigger gets a value; an unset lateinit throws
     * UninitializedPropertyAccessException.
     */
    val utilizationData = dayTrigger.switchMap { day ->
        MachineMeasurements2.getIdleWorkingTransportTimes(day, getDayStart().millis, getDayEnd().millis, machinesRepository, stateEntityUtils)
    }
    /**
     * Its result is summary's first input, and the one whose absence makes the summary null.
     */
    val utilizationTimeData = dayTrigger.switchMap { day ->
        MachineMeasurements2.getIdleWorkingTransportDurations(day, getDayStart().millis, getDayEnd().millis, machinesRepository, stateEntityUtils, oneHzEnabled)
    }
    /**
     * Unlike the other two queries, this one is given the dispatcher source; its result is
     * summary's second input.
     */
    val fuelData = dayTrigger.switchMap { day ->
        MachineMeasurements2.getIdleWorkingTransportFuel(
            day,
            getDayStart().millis,
            getDayEnd().millis,
            machinesRepository,
            stateEntityUtils,
            dispatcherProvider
        )
    }

    /**
     * summarized utilization data over a day. Includes utilization (idle, working,
     * transport), work time (combined, working, transport), fuel consumed, fuel rates
     * and engine load factors
     */
    val summary = MediatorLiveData<MachineTodayModel>().apply {
        // Each source reruns createSummary with the other source's latest value, so the summary is
        // rebuilt when either arrives. A missing fuel result counts as no fuel data, while a
        // missing durations result yields null.
        addSource(utilizationTimeData) {
            value = createSummary(this@MachineMeasurementViewModel, it, fuelData.value)
        }
        addSource(fuelData) {
            value = createSummary(this@MachineMeasurementViewModel, utilizationTimeData.value, it)
        }
    }

    /**
     * The day spans from the start of dayForMeasurements' day to the start of the next day, in the
     * DateTime's own zone; e.g. a 14:30 value gives 00:00 that day to 00:00 the day after.
     */
    fun getDayEnd(): DateTime = dayForMeasurements.withTimeAtStartOfDay().plusDays(1)
    fun getDayStart(): DateTime = dayForMeasurements.withTimeAtStartOfDay()

    fun getLocalizedString(resourceId: Int): String = getApplication<MyOperationApplication>().getString(resourceId)
    /**
     * Replaces the {0} and {1} placeholders of the localized template with s1 and s2; for a
     * template of the form "{0} ({1})", Fuel and Working give "Fuel (Working)".
     */
    fun formatStateLabel(s1: String, s2: String): String {
        val label = getLocalizedString(R.string.MACHINE_MEASUREMENT_LABEL_MACHINE_STATE)
        return StringUtils2.replace(StringUtils2.replace(label, "{0}", s1), "{1}", s2)
    }

    lateinit var dayForMeasurements: DateTime

    /** The day's machine state spans, from the hours of operation of machineId. */
    val hoursOfOperationFlow = HoursOfOperationFlow(flow(HoursOfOperationFromRepoFlow(this, false)), this)

    /**
     * The day's work of the machine per operation type: the area covered by its field operations that ran on the
     * day (each operation's whole covered area), in the unit of the field's workable area. No consumption
     * is stored, so the second value is null.
     */
    val dailyProductivity = dayTrigger.asFlow().map { serverId ->
        val orgId = getApplication<MyOperationApplication>().currentOrg.id
        val vin = machinesRepository.machineDao.findMachine(orgId, serverId)?.vin ?: return@map emptyMap()
        // Operations are looked up from the day start, and the filter keeps only those starting
        // before the day end. Operations with a null type are grouped under the empty string.
        IotManager.fieldOperationsRepository.fieldOperationDao.findByDateRange(orgId, vin, getDayStart())
            .filter { it.startDate.isBefore(getDayEnd()) }
            .groupBy { it.operationType.orEmpty() }
            .mapValues { (_, ops) ->
                Pair(SimpleUnitValue(ops.sumOf { it.areaCovered }, ops.firstNotNullOfOrNull { it.boundaryEntity?.workableArea?.unit }.orEmpty()), null as SimpleUnitValue?)
            }
    }.flowOn(Dispatchers.IO)

    companion object {
        @JvmStatic
        fun createSummary(
            viewModel: MachineMeasurementViewModel,
            result3: Result<*>?,
            result4: Result<*>?
        ): MachineTodayModel? {
            if (result3 != null) {
                // Unchecked cast: a value that is not a list throws ClassCastException.
                val result3 = result3.value as List<*>
                val result4: List<*> = (result4?.value as List<*>?) ?: emptyList<Any>()
                val formatter = NumberFormatter()
                var percentageIdle = 0
                var percentageTransport = 0
                var percentageWorking = 0
                // Metric arrays hold idle, working and transport in that order, as the indexes
                // below read them.
                val utilization = MachineMetric.MACHINE_UTILIZATION.getIdleWorkingTransportMetric(result3, result4)
                utilization?.apply {
                    val totalTime = sum()
                    // Percentages are truncated, so they may not add up to 100: times of 1, 1 and
                    // 1 give 33 each, 99 in all. A zero total gives NaN, which toInt turns into 0.
                    percentageIdle = ((this[0] / totalTime) * 100).toInt()
                    percentageWorking = ((this[1] / totalTime) * 100).toInt()
                    percentageTransport = ((this[2] / totalTime) * 100).toInt()
                }
                val utilizationTime = MachineMetric.MACHINE_UTILIZATION_TIME.getIdleWorkingTransportMetric(result3, result4)
                var combinedWorkingTransportTimeFormatted = ""
                var idleTimeFormatted = ""
                var workTimeFormatted = ""
                var transportTimeFormatted = ""
                utilizationTime?.apply {
                    val values = MachineMeasurements2.formatDurations(viewModel.getApplication(), formatter, this)
                    idleTimeFormatted = values[0]
                    workTimeFormatted = values[1]
                    transportTimeFormatted = values[2]

                    // The three-state total goes in slot 0 with zeros in the other slots, so the
                    // shared duration formatter can be used and only its first entry is kept.
                    combinedWorkingTransportTimeFormatted = MachineMeasurements2.formatDurations(
                        viewModel.getApplication(), NumberFormatter(), arrayOf(sum(), 0.0, 0.0)
                    )[0]
                }
                var fuelConsumed = ""
                val fuelConsumedData =
                    MachineMetric.FUEL_CONSUMED.getIdleWorkingTransportMetric(result3, result4)
                fuelConsumedData?.apply {
                    // Whether the total is formatted as time-based depends on the
                    // MachineMeasurement entries of the durations result. The total goes in slot
                    // 0, and only that slot is kept.
                    val timeBasedFuel = MachineMeasurements2.isTimeBasedFuelRate(result3.filterIsInstance<MachineMeasurement>())
                    fuelConsumed = MachineMeasurements2.formatTotalHours(
                        viewModel.getApplication(),
                        formatter,
                        timeBasedFuel,
                        arrayOf(fuelConsumedData.sum(), 0.0, 0.0)
                    )[0]
                }

                var workConsumption = ""
                var transportConsumption = ""
                val utilizationData =
                    MachineMetric.AVG_FUEL_RATE.getIdleWorkingTransportMetric(result3, result4)
                // Only the working and transport fuel rates are kept; the idle slot is dropped.
                utilizationData?.apply {
                    val values = MachineMeasurements2.formatVolumes(viewModel.getApplication(), formatter, utilizationData)
                    workConsumption = values[1]
                    transportConsumption = values[2]
                }
                var transportLoadFactor = ""
                var loadFactorWork = ""
                val avgEngineLoadData =
                    MachineMetric.AVG_ENGINE_LOAD.getIdleWorkingTransportMetric(result3, result4)
                // As with the fuel rates, the idle load factor at index 0 is dropped.
                avgEngineLoadData?.apply {
                    val values = MachineMeasurements2.formatValues(viewModel.getApplication(), formatter, this)
                    loadFactorWork = values[1]
                    transportLoadFactor = values[2]
                }
                // Set when every formatted figure is empty; the percentages and the combined time
                // are not part of this check.
                val isEmpty = idleTimeFormatted.isEmpty() && workTimeFormatted.isEmpty() && transportTimeFormatted.isEmpty() &&
                        workConsumption.isEmpty() && transportConsumption.isEmpty() && fuelConsumed.isEmpty() && loadFactorWork.isEmpty() && transportLoadFactor.isEmpty()
                // The fuel-while-working label, built from the same two-placeholder template as
                // the load-factor labels.
                val transportAndIdleTimes = viewModel.formatStateLabel(
                    viewModel.getLocalizedString(R.string.FUEL),
                    viewModel.getLocalizedString(R.string.FLEET_OPTIMIZATION_WORKING)
                )

                val engineLoadFactorWorkLabel = viewModel.formatStateLabel(
                    viewModel.getLocalizedString(R.string.AVERAGE_ENGINE_LOAD_FACTOR), viewModel.getLocalizedString(R.string.FLEET_OPTIMIZATION_WORKING)
                )
                val engineLoadFactorTransportLabel = viewModel.formatStateLabel(
                    viewModel.getLocalizedString(R.string.AVERAGE_ENGINE_LOAD_FACTOR), viewModel.getLocalizedString(R.string.FLEET_OPTIMIZATION_TRANSPORT)
                )
                val percentUnitLabel = viewModel.getLocalizedString(R.string.UOM_PRCNT)

                // Arguments are positional and must match the MachineTodayModel constructor's
                // order. The bar data lists working, transport and idle, each share followed by
                // its color.
                return MachineTodayModel(
                    workTimeFormatted, idleTimeFormatted, transportTimeFormatted,
                    combinedWorkingTransportTimeFormatted, UtilizationBarData(
                        percentageWorking, R.color.equipment_working_color, percentageTransport, R.color.equipment_transport_color, percentageIdle, R.color.equipment_idle_color
                    ),
                    transportAndIdleTimes, workConsumption, viewModel.formatStateLabel(
                        viewModel.getLocalizedString(R.string.FUEL),
                        viewModel.getLocalizedString(R.string.FLEET_OPTIMIZATION_TRANSPORT)
                    ), transportConsumption,
                    fuelConsumed, engineLoadFactorWorkLabel, loadFactorWork, engineLoadFactorTransportLabel, transportLoadFactor, percentUnitLabel, isEmpty,
                )
            }
            // Reached only while the durations result is still null.
            return null
        }
    }
}
