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
import solbelor.MachineLabelMapper
import app.repository.FieldOperationRepository
import app.repository.MachinesRepository
import app.repository.SyncTaskContext
import com.wellatec.api.axiom.helpers.v3.ResourceStringIdMapper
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

@SuppressLint("NullSafeMutableLiveData")
class FleetOptimizationViewModel(
    application: Application,
    val machinesRepository: MachinesRepository,
    val fieldOperationRepository: FieldOperationRepository,
    val breadcrumbRepository: SyncTaskContext
) : AndroidViewModel(application) {
    val dataFormatter = MachineUtils()

    val loading = MutableLiveData<Boolean>()
    val selectedMachineId = MutableLiveData<String>()
    val oneHzMachineDataEnabled = FeatureFlags.isEnabled(FeatureFlag.ONE_HZ_MACHINE_DATA)

    val machineByServerId = selectedMachineId.switchMap {
        machinesRepository.findMachineByServerIdLiveData(it ?: "")
    }

    val breadcrumbMachine = machineByServerId.map {
        breadcrumbRepository.machineWithBreadcrumbLiveData.value?.takeIf { breadcrumb ->
            it?.takeIf { machine -> machine.hasHumanDriver }?.hasOneOfProductKinds(
                MachineProductKind.SUPPORT_ALWAYS) == true &&
            it?.serverId == breadcrumb.machine.serverId ||
                    it?.takeIf { machine ->  machine.id.isNotEmpty() }?.hasOneOfProductKinds(
                MachineProductKind.SUPPORT_OF_TRANSHIP) == true && it?.serverId == breadcrumb.machine.serverId
        }
    }

    val metricsLive = selectedMachineId.switchMap {
        fieldOperationRepository.getAggregateMetricsForRightNowLiveDataByMachineId(
            it, Resolution.ONE_HOUR, oneHzMachineDataEnabled)
    }

    val comparisonMetricsLive = selectedMachineId.switchMap {
        fieldOperationRepository.getAggregateMetricsForLast24ToPrevious24HoursByMachineId(
            it, Resolution.TWENTY_FOUR_HOURS, oneHzMachineDataEnabled)
    }

    val metricsState = metricsLive.map(Result<List<Metric>>::filter)

    val rightNowModel = MediatorLiveData<MachineRightNowModel>().apply {
        addSource(metricsLive) { value = buildRightNowModel(metricsState.value, comparisonMetricsLive.value) }

        addSource(comparisonMetricsLive) { value = buildRightNowModel(metricsState.value, comparisonMetricsLive.value) }
    }

    val monitorMeasurementsByMachine =
        (application as MyOperationApplication).monitorMachineMeasurementsDataSource.monitorMachineMeasurementsLiveData

    val monitorMeasurements = MediatorLiveData<MonitorMeasurements>().apply {
        addSource(machineByServerId) { machine ->
            value = monitorMeasurementsByMachine.findMachineMeasurements(machine)
        }

        addSource(monitorMeasurementsByMachine) { map ->
            value = monitorMeasurementsByMachine.findMachineMeasurements(machineByServerId.value)
        }
    }

    val machineLabel: LiveData<String> = machineByServerId.switchMap {
        machinesRepository.findMachineLabelLiveData(it, application)
    }.map(MachineLabelMapper(8))

    val selectedMachineSummary = machineByServerId.switchMap {
        machinesRepository.statusSourceFor(it)
    }

    fun resolveString(@StringRes resId: Int): String {
        return getApplication<MyOperationApplication>().getString(resId)
    }

    // Fills the machine state label template: {0} is the measurement, {1} the machine state.
    fun formatMachineLabel(label: String, unit: String): String {
        return resolveString(R.string.MACHINE_MEASUREMENT_LABEL_MACHINE_STATE)
            .replace("{0}", label)
            .replace("{1}", unit)
    }

    fun buildRightNowModel(rightNowMetrics: Result<List<Metric>>?, comparison: Result<List<Metric>>?): MachineRightNowModel? {
        if (rightNowMetrics == null) {
            return null
        }
        val metrics = rightNowMetrics.value
        var avgFuelRateWorking = resolveString(R.string.default_dashes)
        var avgEngineLoadWorking = resolveString(R.string.default_dashes)
        var avgEngineSpeedWorking = resolveString(R.string.default_dashes)
        var avgFuelRateTransport = resolveString(R.string.default_dashes)
        var avgEngineLoadTransport = resolveString(R.string.default_dashes)
        var avgEngineSpeedTransport = resolveString(R.string.default_dashes)
        val comparisonMetrics = comparison?.value ?: emptyList()
        val numberFormatter = NumberFormatter()

        (AVG_FUEL_RATE.getIdleWorkingTransportMetric(metrics, comparisonMetrics))?.let {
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
            val values = Arrays.stream(it).map(ResourceStringIdMapper(2))
                .toArray { size -> arrayOfNulls<String>(size) }
            avgEngineSpeedWorking = values[1]!!
            avgEngineSpeedTransport = values[2]!!
        }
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
