/*
 * Drives a machine detail screen from one selected server id: writing selectedMachineId re-queries
 * the machine and, through switchMap, re-subscribes the metrics, comparison, label and summary
 * streams. The right-now card is rebuilt from the latest metrics and comparison results whenever
 * either one emits. Monitor measurements are looked up again whenever the machine or the app-wide
 * measurements data changes. buildRightNowModel turns the two results into display strings for
 * fuel rate, engine load and engine speed in working and transport modes, keeping the dashes
 * placeholder for any metric that yields nothing.
 */
package app.machine.monitor

import android.annotation.SuppressLint
import android.app.Application
import androidx.annotation.StringRes
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.wellatec.myoperations.data.pojo.FieldOperationLiteMachineDetailsModel
import app.repository.FieldOperationRepository
import app.repository.MachinesRepository
import app.repository.SyncTaskContext
import app.managers.IotManager
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import com.wellatec.myoperations.data.pojo.MonitorMeasurements
import com.wellatec.myoperations.data.pojo.Result
import com.wellatec.myoperations.utility.MachineUtils
import com.wellatec.myoperations.utility.NumberFormatter
import features.FeatureFlag
import features.FeatureFlags
import app.machine.monitor.MachineMetric.AVG_ENGINE_LOAD
import app.machine.monitor.MachineMetric.AVG_ENGINE_SPEED
import app.machine.monitor.MachineMetric.AVG_FUEL_RATE
import java.util.Arrays
import app.mapping2.OperationMapper
import app.mapping2.PollingMapper
import app.model.BreadcrumbEntity

@SuppressLint("NullSafeMutableLiveData")
class FleetOptimizationViewModel(
    application: Application,
    val machinesRepository: MachinesRepository,
    val fieldOperationRepository: FieldOperationRepository,
    val breadcrumbRepository: SyncTaskContext
) : AndroidViewModel(application) {
    val dataFormatter = MachineUtils()

    val loading = MutableLiveData<Boolean>()
    /**
     * Every switchMap below is keyed on this value, so each new id replaces all their sources at
     * once.
     */
    val selectedMachineId = MutableLiveData<String>()
    val oneHzMachineDataEnabled = FeatureFlags.isEnabled(FeatureFlag.ONE_HZ_MACHINE_DATA)

    /**
     * A null id is looked up as an empty string rather than skipped.
     */
    val machineByServerId = selectedMachineId.switchMap {
        machinesRepository.findMachineByServerIdLiveData(it ?: "")
    }

    /**
     * False when no machine is found, otherwise the result of the utility's combine check on that
     * machine.
     */
    val breadcrumbMachine = machineByServerId.map { it != null && MachineUtils.isJohnWellatecCombine(it) }

    /**
     * The mapper's result is cast to LiveData of a Result holding an untyped list, which is the
     * form the untyped builder overload accepts.
     */
    val metricsLive = selectedMachineId.switchMap {
        OperationMapper(this, 5).apply(it) as LiveData<Result<List<*>>>
    }

    val comparisonMetricsLive = selectedMachineId.switchMap {
        PollingMapper(this, 1).apply(it) as LiveData<Result<List<*>>>
    }

    val metricsState = metricsLive.map { ResultFailureMapper().apply(it) as Boolean }

    /**
     * Both handlers call the builder with the current value of each side, so the card is rebuilt
     * when either emits. Until the metrics side has a value the builder returns null, and that
     * null is stored.
     */
    val rightNowModel = MediatorLiveData<MachineRightNowModel>().apply {
        addSource(metricsLive) { value = buildRightNowModel(metricsLive.value, comparisonMetricsLive.value) }

        addSource(comparisonMetricsLive) { value = buildRightNowModel(metricsLive.value, comparisonMetricsLive.value) }
    }

    /**
     * The cast requires the Application to be MyOperationApplication and throws otherwise.
     */
    val monitorMeasurementsByMachine =
        (application as MyOperationApplication).monitorMachineMeasurementsDataSource.monitorMachineMeasurementsLiveData

    /**
     * Both sources run the same lookup of the current machine in the measurements stream, so the
     * value follows a machine change as well as new measurements for the same machine.
     */
    val monitorMeasurements = MediatorLiveData<MonitorMeasurements>().apply {
        addSource(machineByServerId) { machine ->
            value = monitorMeasurementsByMachine.findMachineMeasurements(machine)
        }

        addSource(monitorMeasurementsByMachine) { map ->
            value = monitorMeasurementsByMachine.findMachineMeasurements(machineByServerId.value)
        }
    }

    /**
     * A null details model stays null; a non-null one is wrapped in a FieldOperationCardModel.
     */
    val machineLabel: LiveData<FieldOperationCardModel?> = machineByServerId.switchMap {
        PollingRequestMapper(this, application).apply(it) as LiveData<FieldOperationLiteMachineDetailsModel?>?
    }.map { it?.let(::FieldOperationCardModel) }

    val selectedMachineSummary = machineByServerId.switchMap {
        StatusSourceFunction(this, 0).apply(it) as LiveData<BreadcrumbEntity?>?
    }

    // The factory's one-argument constructor: the repositories IotManager shares.
    constructor(application: Application) : this(application, IotManager.machinesRepository, IotManager.fieldOperationsRepository, IotManager.breadcrumbsRepository)

    // The handlers pass results of either side untyped; the measurements and hours lists are read as List<*>.
    @Suppress("UNCHECKED_CAST")
    @JvmName("buildRightNowModelUntyped")
    fun buildRightNowModel(rightNowMetrics: Result<*>?, comparison: Result<*>?): MachineRightNowModel? =
        buildRightNowModel(rightNowMetrics as Result<List<Any?>>?, comparison as Result<List<Any?>>?)

    /**
     * Strings come from the application context, which lives as long as the view model.
     */
    fun resolveString(@StringRes resId: Int): String {
        return getApplication<MyOperationApplication>().getString(resId)
    }

    // Fills the machine state label template: {0} is the measurement, {1} the machine state.
    fun formatMachineLabel(label: String, unit: String): String {
        return resolveString(R.string.MACHINE_MEASUREMENT_LABEL_MACHINE_STATE)
            .replace("{0}", label)
            .replace("{1}", unit)
    }

    /**
     * Returns null while no metrics result exists; a missing comparison result counts as an empty
     * list. Each metric reads index 1 of its triple as the working value and index 2 as the
     * transport value, so each triple must hold at least three entries.
     */
    fun buildRightNowModel(rightNowMetrics: Result<List<Any?>>?, comparison: Result<List<Any?>>?): MachineRightNowModel? {
        if (rightNowMetrics == null) {
            return null
        }
        val metrics = rightNowMetrics.value
        // Each value keeps the dashes placeholder unless its metric returns a non-null triple.
        var avgFuelRateWorking = resolveString(R.string.default_dashes)
        var avgEngineLoadWorking = resolveString(R.string.default_dashes)
        var avgEngineSpeedWorking = resolveString(R.string.default_dashes)
        var avgFuelRateTransport = resolveString(R.string.default_dashes)
        var avgEngineLoadTransport = resolveString(R.string.default_dashes)
        var avgEngineSpeedTransport = resolveString(R.string.default_dashes)
        val comparisonMetrics = comparison?.value ?: emptyList()
        val numberFormatter = NumberFormatter()

        (AVG_FUEL_RATE.getIdleWorkingTransportMetric(metrics, comparisonMetrics))?.let {
            // Fuel rate and engine load go through unit formatters that return one string per
            // triple entry.
            val units = UnitUtils.formatFuelRate(getApplication(), numberFormatter, it)
            avgFuelRateWorking = units[1]
            avgFuelRateTransport = units[2]
        }

        (AVG_ENGINE_LOAD.getIdleWorkingTransportMetric(metrics, comparisonMetrics))?.let {
            val units = UnitUtils.formatEngineLoad(getApplication(), numberFormatter, it)
            avgEngineLoadWorking = units[1]
            avgEngineLoadTransport = units[2]
        }

        (AVG_ENGINE_SPEED.getIdleWorkingTransportMetric(metrics, comparisonMetrics))?.let {
            val values = Arrays.stream(it).map(numberFormatter::formatDecimal)
                .toArray { size -> arrayOfNulls<String>(size) }
            avgEngineSpeedWorking = values[1]!!
            avgEngineSpeedTransport = values[2]!!
        }
        // True only when all six value strings are blank, that is empty or whitespace only.
        val isEmpty = listOf(
            avgFuelRateWorking,
            avgEngineLoadWorking,
            avgEngineSpeedWorking,
            avgFuelRateTransport,
            avgEngineLoadTransport,
            avgEngineSpeedTransport
        ).all {
            it.isBlank()
        }

        // Each title fills the measurement template with one of fuel, average engine load factor
        // or engine speed, paired with the working or transport label.
        return MachineRightNowModel(
            fuelRateWorkingTitle = formatMachineLabel(
                label = resolveString(R.string.FUEL),
                unit = resolveString(R.string.FLEET_OPTIMIZATION_WORKING)
            ),
            fuelRateWorkingValue = avgFuelRateWorking,
            fuelRateTransportTitle = formatMachineLabel(
                label = resolveString(R.string.FUEL),
                unit = resolveString(R.string.FLEET_OPTIMIZATION_TRANSPORT)
            ),
            fuelRateTransportValue = avgFuelRateTransport,
            engineLoadWorkingTitle = formatMachineLabel(
                label = resolveString(R.string.AVERAGE_ENGINE_LOAD_FACTOR),
                unit = resolveString(R.string.FLEET_OPTIMIZATION_WORKING)
            ),
            engineLoadWorkingValue = avgEngineLoadWorking,
            engineLoadTransportTitle = formatMachineLabel(
                label = resolveString(R.string.AVERAGE_ENGINE_LOAD_FACTOR),
                unit = resolveString(R.string.FLEET_OPTIMIZATION_TRANSPORT)
            ),
            engineLoadTransportValue = avgEngineLoadTransport,
            engineLoadUnit = resolveString(R.string.prcnt),
            engineSpeedWorkingTitle = formatMachineLabel(
                label = resolveString(R.string.ENGINE_SPEED),
                unit = resolveString(R.string.FLEET_OPTIMIZATION_WORKING)
            ),
            engineSpeedWorkingValue = avgEngineSpeedWorking,
            engineSpeedTransportTitle = formatMachineLabel(
                label = resolveString(R.string.ENGINE_SPEED),
                unit = resolveString(R.string.FLEET_OPTIMIZATION_TRANSPORT)
            ),
            engineSpeedTransportValue = avgEngineSpeedTransport,
            isEmpty = isEmpty
        )
    }
}
