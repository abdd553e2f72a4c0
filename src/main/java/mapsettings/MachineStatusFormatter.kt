/*
 * Chooses one machine metric for display and formats it as value and unit text. createStatus finds
 * the settings key from the operation type in the area-covered measurements, then takes the metric
 * saved for that key or the key's default. It checks the candidates in a fixed order. If none
 * applies, it falls back to vehicle speed converted to the org's unit system, and then to an
 * all-null metric. An idle machine with a known state time shows that duration ahead of everything
 * else.
 */
package mapsettings

import com.wellatec.api.axiom.generated.v3.MeasurementAsDouble
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import com.wellatec.myoperations.data.pojo.MonitorMeasurementType
import com.wellatec.myoperations.data.pojo.MonitorMeasurements
import com.wellatec.myoperations.data.pojo.applicationRateMetrics
import com.wellatec.myoperations.data.pojo.fuelLevel
import com.wellatec.myoperations.data.pojo.moisture
import com.wellatec.myoperations.data.pojo.speed
import com.wellatec.myoperations.data.pojo.speedUnit
import com.wellatec.myoperations.data.pojo.stateTime
import com.wellatec.myoperations.data.pojo.throughput
import com.wellatec.myoperations.data.pojo.yield
import com.wellatec.myoperations.utility.DurationFormatter
import com.wellatec.myoperations.utility.NumberFormatter
import app.resources.ResourceLookup
import java.text.NumberFormat
import app.units3.MeasurementConverter
import app.units3.UnitSystem
import machine.status.EquipmentStatus
import machine.status.WorkType
import mapsettings.EquipmentStatus as MachineMetricType

class MachineStatusFormatter {

    private val helper = DurationFormatter()

    internal fun createStatus(
        context: MyOperationApplication,
        machineState: EquipmentStatus,
        measurements: MonitorMeasurements?,
        fmxMeasurements: MonitorMeasurements?,
        equipmentStatusSettings: Map<EquipmentStatusKey, Pair<String?, MachineMetricType>>,
        unitConverter: MeasurementConverter,
    ): DisplayedMachineMetric {

        // Null when measurements, any link of the chain or the first list entry is missing;
        // fromOperationType then receives null.
        val productType = measurements?.machineMeasurements?.vrTotalAreaCovered?.measurements?.firstOrNull()?.operationType

        // The key's workType later decides which applied-rate branch can match.
        val machineMetricsType = EquipmentStatusKey.fromOperationType(productType)

        // A saved setting for this key wins; without one, the key's own default metric is used.
        val defaultSelectedMetric = equipmentStatusSettings[machineMetricsType]?.second
            ?: machineMetricsType.defaultType()

        // In transport mode, Productivity is shown as Speed.
        val selectedMetricType = when {
            machineState == EquipmentStatus.TRANSPORT && defaultSelectedMetric == MachineMetricType.Productivity -> MachineMetricType.Speed
            else -> defaultSelectedMetric
        }

        // Fuel level, state time and speed come only from the fmx measurements; the other metrics
        // come from measurements.
        val fuelLevel = fmxMeasurements?.fuelLevel()
        val getStateTime = fmxMeasurements?.stateTime()

        val vrAreaProductivity = measurements?.machineMeasurements?.vrAreaProductivity
        // Only the first application-rate pair is used; its second element supplies the value and
        // the unit.
        val vrVariableRateControl = measurements?.applicationRateMetrics()?.firstOrNull()?.second
        val vrSeedRate = measurements?.machineMeasurements?.vrSeedRateSeedsMeasured
        // Speed is wrapped with the fmx speed unit so the converter can turn it into the preferred
        // units.
        val vrVehicleSpeed = fmxMeasurements?.let { measurements ->
            measurements.speed()?.let { speed ->
                MeasurementAsDouble().apply {
                    valueAsDouble = speed.toDouble()
                    unit = measurements.speedUnit()
                }
            }
        }
        val myOperationApplication = context.applicationContext as MyOperationApplication
        val currentOrg = myOperationApplication.currentOrg
        // With no current org, imperial units and an empty preference list are used.
        val unitSystem = UnitSystem.fromName(currentOrg?.getUnitOfMeasurePreference() ?: UnitSystem.IMPERIAL.name)
        val organizationPreferences = currentOrg?.organizationPreferences ?: emptyList()
        val vrVehicleSpeedInPreferredUnits = vrVehicleSpeed?.let {
            unitConverter.convertMeasurementAsDouble(it, unitSystem, "vrVehicleSpeed", organizationPreferences)
        }

        val throughput = measurements?.throughput()
        val moisture = measurements?.moisture()
        val yield = measurements?.yield()

        // The branch order is the priority, and the first true condition wins. A selected metric
        // whose data is null falls through to speed, and then to an all-null metric.
        return when {
            // Idle with a known state time overrides any selected metric, and the duration shows
            // with no unit and no icon.
            machineState == EquipmentStatus.IDLE && getStateTime != null -> {
                DisplayedMachineMetric(value = DurationFormatter.formatDurationSeconds(context, getStateTime.toLong()), unit = "", isTrailingUnit = false, iconVisible = false)
            }

            selectedMetricType == MachineMetricType.FuelLevel && fuelLevel != null -> {
                // This is the only branch that sets both flags: a locale integer with a trailing
                // percent unit and the icon shown.
                DisplayedMachineMetric(NumberFormat.getIntegerInstance().format(fuelLevel), context.getString(R.string.prcnt), true, true)
            }

            selectedMetricType == MachineMetricType.Productivity && vrAreaProductivity != null -> {
                // The value is the CHUNK entry to one decimal in the default locale, for example
                // 12.345 becomes 12.3. It is null if no CHUNK entry exists, while the unit is
                // still looked up.
                DisplayedMachineMetric(
                    value = vrAreaProductivity.measurements.find { u -> u.measurementType == MonitorMeasurementType.CHUNK }?.let { "%.1f".format(it.value) },
                    unit = ResourceLookup.findString(context, vrAreaProductivity.uom),
                    isTrailingUnit = false,
                    iconVisible = false,
                )
            }

            selectedMetricType == MachineMetricType.Throughput && throughput != null -> {
                DisplayedMachineMetric(
                    value = "%.1f".format(throughput.value),
                    unit = ResourceLookup.findString(context, throughput.unit),
                    isTrailingUnit = false,
                    iconVisible = false,
                )
            }

            selectedMetricType == MachineMetricType.Moisture && moisture != null -> {
                DisplayedMachineMetric(
                    value = "%.1f".format(moisture.value),
                    unit = ResourceLookup.findString(context, moisture.unit),
                    isTrailingUnit = false,
                    iconVisible = false,
                )
            }

            selectedMetricType == MachineMetricType.Yield && yield != null -> {
                DisplayedMachineMetric(
                    value = "%.1f".format(yield.value),
                    unit = ResourceLookup.findString(context, yield.unit),
                    isTrailingUnit = false,
                    iconVisible = false,
                )
            }

            // The applied rate depends on work type: application uses the first rate pair and
            // seeding uses the CHUNK seed rate. Other work types fall through to speed.
            selectedMetricType == MachineMetricType.AppliedRate && machineMetricsType.workType == WorkType.APPLICATION && vrVariableRateControl != null -> {
                DisplayedMachineMetric(
                    value = "%.1f".format(vrVariableRateControl.value),
                    unit = ResourceLookup.findString(context, vrVariableRateControl.unit),
                    isTrailingUnit = false,
                    iconVisible = false,
                )
            }

            selectedMetricType == MachineMetricType.AppliedRate && machineMetricsType.workType == WorkType.SEEDING && vrSeedRate != null -> {
                DisplayedMachineMetric(
                    value = vrSeedRate.measurements.find { u -> u.measurementType == MonitorMeasurementType.CHUNK }
                        ?.let { "%.1f".format(it.value) },
                    unit = ResourceLookup.findString(context, vrSeedRate.uom),
                    isTrailingUnit = false,
                    iconVisible = false,
                )
            }

            // Reached by any selection whose data is missing, not only Speed, which includes
            // transport mode after Productivity is swapped.
            vrVehicleSpeedInPreferredUnits != null -> {
                DisplayedMachineMetric("%.1f".format(vrVehicleSpeedInPreferredUnits.valueAsDouble), ResourceLookup.findString(context, vrVehicleSpeedInPreferredUnits.unit), false, false)
            }

            else -> DisplayedMachineMetric(null, null, false, false)
        }
    }

}
