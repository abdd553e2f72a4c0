/*
 * Holds the LiveData graph behind a machine monitor screen. Setting machineIdTrigger switches
 * breadcrumbLiveData and selectedMachineLiveData to sources for that machine, and
 * breadcrumbLiveData in turn feeds the detail, history and work streams. summaryLiveData
 * recombines measurementsLiveData and hoursLiveData, which are filled from outside, and
 * buildSummary turns those two results into formatted strings and bar percentages. itemsLiveData
 * rebuilds the full tab list through buildTabs whenever the breadcrumb, summary or work value
 * changes. Properties and init blocks run top to bottom, so each derived stream must stay below
 * the streams it reads.
 */
package app.machine.monitor

import app.managers.IotManager
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import app.binding.LambdaObserver
import app.dispatch2.CallbackDispatcher
import app.dispatch4.ObserverAdapter
import app.fielddetails.FieldDetailsSwitchFunction
import app.managers.MltManager
import app.mapping2.ApplicationMapper
import app.repository.FieldOperationRepository
import app.repository.MachinesRepository
import com.wellatec.api.axiom.generated.v3.HoursOfOperation
import com.wellatec.api.axiom.generated.v3.MachineMeasurement
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import com.wellatec.myoperations.data.pojo.MachineWithBreadcrumb
import com.wellatec.myoperations.data.pojo.Result
import com.wellatec.myoperations.utility.MachineUtils
import com.wellatec.myoperations.utility.NumberFormatter
import com.wellatec.myoperations.utility.SingleEventLiveData
import com.wellatec.myoperations.utility.VersionDisplay
import app.model.BreadcrumbEntity
import features.FeatureFlag as Feature
import features.FeatureFlags
import fieldlist.LiveDataObserver
import filter.implementmake.EquipmentLimitObserver
import machinelist.ValueMapper
import org.joda.time.DateTime
import app.listeners.FunctionObserver
import app.listeners.SwitchFunction
import app.machine.monitor.MachineStatusMapper as OperationDetailsViewModel

class MonitorViewModel(
        application: Application,
        machineMeasurementsPreferenceUtils: MachineMeasurementsPreferenceUtils,
        @JvmField val machinesRepository: MachinesRepository,
        @JvmField val fieldOperationsRepository: FieldOperationRepository,
        versionDisplay: VersionDisplay,
        val myOpsMltManager: MltManager
) : AndroidViewModel(application) {

    // For MyOperationViewModelFactory, which passes only the application
    constructor(application: Application) : this(application, MachineMeasurementsPreferenceUtils(),
        MachinesRepository.get(application as MyOperationApplication), IotManager.fieldOperationsRepository, VersionDisplay(), MltManager)

    var mergedLiveData: LiveData<*>? = null

    val preferenceUtils = machineMeasurementsPreferenceUtils
    @JvmField val formatter = NumberFormatter()
    val clock = MachineUtils()

    /**
     * Read once when the view model is built, so changing the flag later does not affect an
     * existing instance.
     */
    @JvmField val oneHzEnabled = FeatureFlags.isEnabled(Feature.ONE_HZ_MACHINE_DATA)

    /**
     * Each new machine id makes both switchMap chains below drop their previous source and
     * subscribe to the one produced for that id; until a first id is set, neither chain emits.
     */
    val machineIdTrigger = MutableLiveData<String>()

    val breadcrumbLiveData: LiveData<MachineWithBreadcrumb?> =
            SwitchFunction(this, 9).let { mapper -> machineIdTrigger.switchMap {
                    mapper.apply(it) as LiveData<MachineWithBreadcrumb?> }
            }

    val machineDetailLiveData: LiveData<*>
    /**
     * Must stay below breadcrumbLiveData, because properties initialize in declaration order and
     * an earlier read would wrap null; the detail stream maps values from the SingleEventLiveData
     * wrapper, not from breadcrumbLiveData directly.
     */
    init {
        val singleEventBreadcrumbLiveData = SingleEventLiveData(breadcrumbLiveData)
        machineDetailLiveData = OperationDetailsViewModel(this, 0).let { mapper ->
                singleEventBreadcrumbLiveData.map { mapper.apply(it) }
        }
    }

    /**
     * BreadcrumbUpdater is handed this same mediator as its target, and as a MediatorLiveData it
     * only receives breadcrumb values while it has an active observer.
     */
    val breadcrumbHistoryLiveData: MediatorLiveData<BreadcrumbEntity> =
            MediatorLiveData<BreadcrumbEntity>().also {
                it.addSource(breadcrumbLiveData,
                        ObserverAdapter(22, BreadcrumbUpdater(it))
                )
            }

    init {
        FieldDetailsSwitchFunction(1).let { mapper ->
                breadcrumbHistoryLiveData.map { mapper.apply(it) } }
    }

    val dateRangeLiveData = MutableLiveData<Pair<DateTime, DateTime>>()

    /**
     * No sources are added to either mediator in this class; values are written from outside
     * (MeasurementsResultObserver sets hoursLiveData), and each write triggers summaryLiveData.
     */
    val measurementsLiveData = MediatorLiveData<Result<List<MachineMeasurement>>>()
    val hoursLiveData = MediatorLiveData<Result<List<HoursOfOperation>>>()
    @JvmField val loadingLiveData = MutableLiveData<Boolean>()

    /**
     * The switched source's values pass through ValueMapper on every emission, not only when the
     * id changes.
     */
    val selectedMachineLiveData =
            ValueMapper(this, 3).let { valueMapper ->
                    OperationDetailsViewModel(this, 1).let { mapper -> machineIdTrigger.switchMap {
                            mapper.apply(it) as LiveData<Any?> }
                    }.map { valueMapper.apply(it) }
            }

    val flagLiveData = MediatorLiveData<Boolean>()

    /**
     * Each input has its own helper observer that is given this mediator and the view model, so a
     * change in either input triggers a recompute.
     */
    val summaryLiveData = MediatorLiveData<MachineTodayModel>().also {
        it.addSource(measurementsLiveData,
                LiveDataObserver(16, MachineTodayStateUpdater(it, this))
        )
        it.addSource(hoursLiveData,
                CallbackDispatcher(18, MachineTodayResultObserver(it, this))
        )
    }

    /**
     * buildTabs adds the WORK tab only when this value is exactly true, so both null and false
     * hide it.
     */
    val workLiveData = ApplicationMapper(this, application).let { mapper -> breadcrumbLiveData.switchMap {
            mapper.apply(it) as LiveData<Boolean?> }
    }

    /**
     * Each of the three updaters ignores the value it receives and calls buildTabs, so the list
     * always combines the latest breadcrumb, summary and work values. The sources are observed
     * only while this mediator has an active observer.
     */
    val itemsLiveData = MediatorLiveData<List<MachineTab>>().also {
        it.addSource(breadcrumbLiveData,
                EquipmentLimitObserver(16, BreadcrumbListUpdater(it, this))
        )
        it.addSource(summaryLiveData,
                FunctionObserver(16, SummaryListUpdater(it, this))
        )
        it.addSource(workLiveData,
                LambdaObserver(17, WorkFlagListUpdater(it, this))
        )
    }

    /**
     * Returns null when there is no measurement result, and a null hours result counts as an empty
     * list. Each metric block leaves its strings empty when getIdleWorkingTransportMetric returns
     * null. Metric arrays use slot 0 for idle, 1 for working and 2 for transport.
     */
    fun buildSummary(measurements: Result<List<MachineMeasurement>>?, hours: Result<List<HoursOfOperation>>?): MachineTodayModel? {
        if (measurements != null) {
            val machineStateMetrics = measurements.value
            val hoursDurations = hours?.value ?: emptyList()

            val formatter = NumberFormatter()

            var workingDurationPercent = 0
            var transportDurationPercent = 0
            var idleDurationPercent = 0
            val totalMachineUtilization = MachineMetric.MACHINE_UTILIZATION.getIdleWorkingTransportMetric(machineStateMetrics, hoursDurations)
            if (totalMachineUtilization != null) {
                val totalMinutes = totalMachineUtilization.sum()
                // Each share is its slot divided by the sum, times 100, truncated by toInt, so the
                // three shares can total less than 100; with floating slots 1.0, 1.0 and 1.0, each
                // share is 33, for a total of 99.
                workingDurationPercent = (totalMachineUtilization[1] / totalMinutes * 100).toInt()
                transportDurationPercent = (totalMachineUtilization[2] / totalMinutes * 100).toInt()
                idleDurationPercent = (totalMachineUtilization[0] / totalMinutes * 100).toInt()
            }

            var workingDurationValue = ""
            var idleDurationValue = ""
            var transportDurationValue = ""
            var totalUtilizationDurationValue = ""
            val utilizationTimeData = MachineMetric.MACHINE_UTILIZATION_TIME.getIdleWorkingTransportMetric(machineStateMetrics, hoursDurations)
            if (utilizationTimeData != null) {
                val times = MachineMeasurements2.formatDurations(getApplication(), formatter, utilizationTimeData)
                idleDurationValue = times[0]
                workingDurationValue = times[1]
                transportDurationValue = times[2]
                // formatDurations works on three slots, so the total is formatted by passing the
                // sum in slot 0 with zeros elsewhere and keeping only slot 0.
                totalUtilizationDurationValue = MachineMeasurements2.formatDurations(getApplication(), NumberFormatter(), arrayOf(utilizationTimeData.sum(), 0.0, 0.0))[0]
            }

            var workingFuelRateValue = ""
            var transportFuelRateValue = ""
            val fuelRateData = MachineMetric.AVG_FUEL_RATE.getIdleWorkingTransportMetric(machineStateMetrics, hoursDurations)
            if (fuelRateData != null) {
                // Only the working and transport rates are used; the idle slot of the formatted
                // result is discarded.
                val values = MachineMeasurements2.formatVolumes(getApplication(), formatter, fuelRateData)
                workingFuelRateValue = values[1]
                transportFuelRateValue = values[2]
            }

            var totalFuelConsumedValue = ""
            val fuelConsumedData = MachineMetric.FUEL_CONSUMED.getIdleWorkingTransportMetric(machineStateMetrics, hoursDurations)
            if (fuelConsumedData != null) {
                // isTimeBasedFuelRate picks the flag passed to formatTotalHours, and the consumed
                // total uses the same single-slot approach as the engine-hours total.
                val useDurations = MachineMeasurements2.isTimeBasedFuelRate(machineStateMetrics)
                totalFuelConsumedValue = MachineMeasurements2.formatTotalHours(getApplication(), formatter, useDurations, arrayOf(fuelConsumedData.sum(), 0.0, 0.0))[0]
            }

            var workingEngineLoad = ""
            var transportEngineLoad = ""
            val engineLoadData = MachineMetric.AVG_ENGINE_LOAD.getIdleWorkingTransportMetric(machineStateMetrics, hoursDurations)
            if (engineLoadData != null) {
                val values = MachineMeasurements2.formatValues(getApplication(), formatter, engineLoadData)
                workingEngineLoad = values[1]
                transportEngineLoad = values[2]
            }

            // True only when all six listed strings are empty; the total engine hours, transport
            // fuel rate and transport engine load strings are not part of the check.
            val isEmptyModel = workingDurationValue.isEmpty()
                    && idleDurationValue.isEmpty()
                    && transportDurationValue.isEmpty()
                    && workingFuelRateValue.isEmpty()
                    && totalFuelConsumedValue.isEmpty()
                    && workingEngineLoad.isEmpty()

            return MachineTodayModel(
                    /*workDuration*/ workingDurationValue,
                    /*idleDuration*/ idleDurationValue,
                    /*transitDuration*/ transportDurationValue,
                    /*totalEngineHours*/ totalUtilizationDurationValue,
                    /*utilizationBarData*/
                    UtilizationBarData(
                            workingDurationPercent, R.color.equipment_working_color,
                            transportDurationPercent, R.color.equipment_transport_color,
                            idleDurationPercent, R.color.equipment_idle_color),
                    /*workingLabel*/ formatLabel(getResourceString(R.string.FUEL), getResourceString(R.string.FLEET_OPTIMIZATION_WORKING)),
                    /*workingFuelRate*/ workingFuelRateValue,
                    /*transportLabel*/ formatLabel(getResourceString(R.string.FUEL), getResourceString(R.string.FLEET_OPTIMIZATION_TRANSPORT)),
                    /*transportFuelRate*/ transportFuelRateValue,
                    /*totalFuelConsumed*/ totalFuelConsumedValue,
                    /*workingEngineLabel*/ formatLabel(getResourceString(R.string.AVERAGE_ENGINE_LOAD_FACTOR), getResourceString(R.string.FLEET_OPTIMIZATION_WORKING)),
                    /*workingEngineLoad*/ workingEngineLoad,
                    /*transportEngineLabel*/ formatLabel(getResourceString(R.string.AVERAGE_ENGINE_LOAD_FACTOR), getResourceString(R.string.FLEET_OPTIMIZATION_TRANSPORT)),
                    /*transportEngineLoad*/ transportEngineLoad,
                    /*uom*/ getResourceString(R.string.UOM_PRCNT),
                    isEmptyModel)
        }
        return null
    }

    /**
     * Casts on every call, so an application that is not a MyOperationApplication throws
     * ClassCastException here.
     */
    fun getResourceString(stringId: Int): String {
        return (getApplication<Application>() as MyOperationApplication).getString(stringId)
    }

    /**
     * Replaces every literal {0} and {1} marker as plain text; for example, a template "{0} ({1})"
     * with "Fuel" and "Working" gives "Fuel (Working)".
     */
    fun formatLabel(name: String, type: String): String {
        return getResourceString(R.string.MACHINE_MEASUREMENT_LABEL_MACHINE_STATE).replace("{0}", name).replace("{1}", type)
    }

    companion object {

        /**
         * Builds the tabs in the fixed order RIGHT_NOW, TODAY, WORK, ALERTS, SETUP from current
         * values. For example, a machine with displays but no terminals, a non-empty summary and a
         * work value of false yields [TODAY, SETUP].
         */
        @JvmStatic
        fun buildTabs(viewModel: MonitorViewModel): List<MachineTab> {
            // Without a breadcrumb there are no tabs at all, whatever the summary and work values
            // are.
            val breadcrumb = viewModel.breadcrumbLiveData.value ?: return emptyList()
            val tabs = ArrayList<MachineTab>()
            // A null or empty list counts as none; terminals gate most tabs below, while displays
            // affect only SETUP.
            val hasDisplays = !breadcrumb.machine.displays.displaies.isNullOrEmpty()
            val hasTerminals = !breadcrumb.machine.terminals.terminals.isNullOrEmpty()

            val mostRecentBreadcrumb = breadcrumb.mostRecentBreadcrumb
            // The == true comparison turns a missing breadcrumb or timestamp into false. The
            // 60-minute window is checked against the device clock only when buildTabs runs, so
            // RIGHT_NOW stays until the next rebuild.
            if (mostRecentBreadcrumb?.eventTimestamp?.isAfter(DateTime.now().minusMinutes(60)) == true && hasTerminals) {
                tabs.add(MachineTab.RIGHT_NOW)
            }
            // Without terminals, TODAY needs a summary whose isEmpty is false, so a null summary
            // hides it; with terminals, TODAY is always added.
            if (!hasTerminals && viewModel.summaryLiveData.value?.isEmpty == false) {
                tabs.add(MachineTab.TODAY)
            } else if (hasTerminals) {
                tabs.add(MachineTab.TODAY)
            }
            if (viewModel.workLiveData.value == true) {
                tabs.add(MachineTab.WORK)
            }
            if (hasTerminals) {
                tabs.add(MachineTab.ALERTS)
            }
            if (hasTerminals || hasDisplays) {
                tabs.add(MachineTab.SETUP)
            }
            return tabs
        }

    }
}
