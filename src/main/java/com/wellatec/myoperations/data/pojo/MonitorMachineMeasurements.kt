/*
 * Converts a set of optional machine value series to a chosen unit system through a
 * MeasurementConverter, or cuts the set down to a smaller subset. convert walks every property in
 * turn, hands each non-null series and its property name to convertMonitorMachineMeasurement, and
 * builds a new instance from the results, so the receiver itself is left as it was. The private
 * helper converts the values of one series one by one. It returns either a fully converted copy or
 * the untouched input, never a series that is partly in the old unit and partly in the new.
 * withoutAgronomicData needs no converter and can be called before or after convert, since each
 * returns a new object; calling it first leaves fewer series for convert to send through the
 * converter.
 */
package com.wellatec.myoperations.data.pojo

import com.wellatec.api.axiom.generated.v3.MeasurementAsDouble
import com.wellatec.api.axiom.generated.v3.Preference
import app.units3.MeasurementConverter
import app.units3.UnitSystem

/**
 * Each of the 52 properties is nullable and defaults to null, so a caller sets only the series it
 * actually has, and a null property means no series at all. The data class supplies copy, equals
 * and hashCode over all 52 properties, and both methods below build their results with either copy
 * or the full constructor. vrProductPredictedTimeUntilEmpty is the only var, so it alone can be
 * reassigned on an existing instance; neither method below reassigns it.
 */
data class MonitorMachineMeasurements(
    val vrActualSeedSpacingCV: MonitorMachineMeasurement? = null,
    val vrAreaProductivity: MonitorMachineMeasurement? = null,
    val vrDownForceApplied: MonitorMachineMeasurement? = null,
    val vrDownForceMargin: MonitorMachineMeasurement? = null,
    val vrGroundContact: MonitorMachineMeasurement? = null,
    val vrPlantingDoubles: MonitorMachineMeasurement? = null,
    val vrPlantingSingulation: MonitorMachineMeasurement? = null,
    val vrPlantingSkips: MonitorMachineMeasurement? = null,
    val vrRideQuality: MonitorMachineMeasurement? = null,
    val vrTotalAreaCovered: MonitorMachineMeasurement? = null,
    val vrYieldRawMassCaneTotal: MonitorMachineMeasurement? = null,
    val vrAvgHarvestTrash: MonitorMachineMeasurement? = null,
    val vrCaneResidueMassPerArea: MonitorMachineMeasurement? = null,
    val vrCaneWetMassProductivity: MonitorMachineMeasurement? = null,
    val vrCaneBilletLossMassPerArea: MonitorMachineMeasurement? = null,
    val vrYieldRawMassCanePerArea: MonitorMachineMeasurement? = null,
    val vrFuelVolumePerRawMassCane: MonitorMachineMeasurement? = null,
    val vrAppRateVolumeMeasured: MonitorMachineMeasurement? = null,
    val vrAppRateMassMeasured: MonitorMachineMeasurement? = null,
    val vrAppRateAccuracy: MonitorMachineMeasurement? = null,
    val vrSeedRateAccuracy: MonitorMachineMeasurement? = null,
    val vrSeedRateMassMeasured: MonitorMachineMeasurement? = null,
    val vrSeedRateSeedsMeasured: MonitorMachineMeasurement? = null,
    val vrFanSpeedMeasured: MonitorMachineMeasurement? = null,
    val vrThreshingSpeedMeasured: MonitorMachineMeasurement? = null,
    val vrThreshingClearance: MonitorMachineMeasurement? = null,
    val vrThreshingClearanceMeasured: MonitorMachineMeasurement? = null,
    val vrChafferPosition: MonitorMachineMeasurement? = null,
    val vrChafferPositionMeasured: MonitorMachineMeasurement? = null,
    val vrSievePosition: MonitorMachineMeasurement? = null,
    val vrSievePositionMeasured: MonitorMachineMeasurement? = null,
    val vrTimeInCurrentState: MonitorMachineMeasurement? = null,
    val vrLatitude: MonitorMachineMeasurement? = null,
    val vrLongitude: MonitorMachineMeasurement? = null,
    val vrElevation: MonitorMachineMeasurement? = null,
    val vrHeading: MonitorMachineMeasurement? = null,
    val vrGPSSpeed: MonitorMachineMeasurement? = null,
    val vrCellularRSSI: MonitorMachineMeasurement? = null,
    val dtCellularTechnologyType: MonitorMachineMeasurement? = null,
    val vrPDOP: MonitorMachineMeasurement? = null,
    val vrFuelLevelPercentage: MonitorMachineMeasurement? = null,
    val vrMassProductivity: MonitorMachineMeasurement? = null,
    val vrVolumeProductivity: MonitorMachineMeasurement? = null,
    val vrForageMassProductivity: MonitorMachineMeasurement? = null,
    val vrBaleProductivity: MonitorMachineMeasurement? = null,
    val vrAvgHarvestMoisture: MonitorMachineMeasurement? = null,
    val vrYieldWetMassPerArea: MonitorMachineMeasurement? = null,
    val vrYieldVolumePerArea: MonitorMachineMeasurement? = null,
    val vrYieldWetMassFrgPerArea: MonitorMachineMeasurement? = null,
    val vrYieldBalePerArea: MonitorMachineMeasurement? = null,
    val vrTankVolume: MonitorMachineMeasurement? = null,
    var vrProductPredictedTimeUntilEmpty: MonitorMachineMeasurement? = null,
) {

    // Converts one series to the target unit system, passing repId, unitSystem and overrides
    // unchanged to the converter for every value. The result is either the input object itself or
    // a copy in which every value and the uom came from the converter. Callers can therefore test
    // for failure by comparing the result's uom with the one they passed in, except when the
    // converter returns the same unit.
    private fun convertMonitorMachineMeasurement(
        monitorMeasurement: MonitorMachineMeasurement,
        unitConverter: MeasurementConverter,
        repId: String,
        unitSystem: UnitSystem,
        overrides: List<Preference>
    ): MonitorMachineMeasurement {
        // A series without a unit cannot be described to the converter, so it comes back as the
        // very same object, with no converter call and no copy.
        return if (monitorMeasurement.uom == null) {
            // Values here stay in whatever unit they were recorded in; convert still places this
            // object in its result under the same property.
            monitorMeasurement
        } else {
            // uom is read once, and after the null check it is known to be a non-null String;
            // every value of the series is sent with this one unit, because the unit is stored on
            // the series and not on each value.
            val currentUnit: String = monitorMeasurement.uom
            // the unit of the last converted value is taken for the whole series
            var convertedUnit = ""
            // map is inline, so each return inside its lambda leaves
            // convertMonitorMachineMeasurement itself, not only the lambda; that is what lets one
            // failed value abandon the whole series. Example: for values [1.0, 2.0, 3.0] where the
            // second conversion gives null, the converter is called twice and the input series is
            // returned, and 3.0 is never sent. An empty list makes no converter calls, so
            // convertedUnit stays empty and the copy below gets an empty list and an empty uom.
            val convertedMeasurements: List<MachineMeasurement> = monitorMeasurement.measurements
                .map { value ->
                    val measurement = MeasurementAsDouble()
                    // A fresh MeasurementAsDouble is built for each value, so nothing set on the
                    // object for one value carries over into the next call.
                    measurement.valueAsDouble = value.value
                    // The unit comes from the series as received, with no normalization here, so
                    // the converter sees exactly the string stored in uom.
                    measurement.unit = currentUnit
                    // The result may be null. If any value fails, the whole series is returned
                    // as it is, in its original unit.
                    val convertedVolumeMeasurement =
                        unitConverter.convertMeasurementAsDouble(measurement, unitSystem, repId, overrides)
                            ?: return monitorMeasurement
                    // This runs once per value, in list order, and the last run wins.
                    convertedUnit = convertedVolumeMeasurement.unit ?: ""
                    // A value without a converted number also returns the series as it is. copy
                    // keeps every other field of the value, so only the number changes.
                    value.copy(
                        value = convertedVolumeMeasurement.valueAsDouble ?: return monitorMeasurement
                    )
                }
            // Only measurements and uom are replaced, and copy carries every other field of the
            // series over unchanged. uom takes the unit of the last converted value, so it
            // describes the whole series only while the converter returns the same unit for every
            // value sent with the same unit, unitSystem, repId and overrides. Example: three
            // values converted to the same unit give that unit here, and the list keeps its length
            // and order.
            monitorMeasurement.copy(
                measurements = convertedMeasurements,
                uom = convertedUnit
            )
        }
    }

    // Sends every property through the helper with the same converter, unitSystem and overrides,
    // and with the property's own name as repId. A null property stays null and costs no converter
    // call. internal limits callers to the same module. The result is built with the full
    // constructor rather than copy, so a property added to the class but not passed here comes
    // back null in the converted object, not with its old value.
    internal fun convert(
        unitConverter: MeasurementConverter,
        unitSystem: UnitSystem,
        overrides: List<Preference>
    ): MonitorMachineMeasurements {
        // ::vrTankVolume.name yields the string "vrTankVolume", so renaming a property also
        // changes the repId the converter receives for it. vrPDOP is handled differently from the
        // others: its uom is replaced with "unitless" before the call, so the helper's null-unit
        // shortcut never applies to it, and if its conversion fails, the result is that relabelled
        // copy rather than the series as received.
        return MonitorMachineMeasurements(
            vrActualSeedSpacingCV = vrActualSeedSpacingCV?.let {
                // Properties are converted one after another in the order listed, each in its own
                // call, and a failure in one does not stop the others. One result object can
                // therefore mix converted series with series that kept their original values and
                // unit.
                convertMonitorMachineMeasurement(
                    it,
                    unitConverter,
                    ::vrActualSeedSpacingCV.name,
                    unitSystem,
                    overrides,
                )
            },
            vrAreaProductivity = vrAreaProductivity?.let {
                convertMonitorMachineMeasurement(
                    it,
                    unitConverter,
                    ::vrAreaProductivity.name,
                    unitSystem,
                    overrides
                )
            },
            vrDownForceApplied = vrDownForceApplied?.let {
                convertMonitorMachineMeasurement(
                    it,
                    unitConverter,
                    ::vrDownForceApplied.name,
                    unitSystem,
                    overrides
                )
            },
            vrDownForceMargin = vrDownForceMargin?.let {
                convertMonitorMachineMeasurement(
                    it,
                    unitConverter,
                    ::vrDownForceMargin.name,
                    unitSystem,
                    overrides
                )
            },
            vrGroundContact = vrGroundContact?.let {
                convertMonitorMachineMeasurement(
                    it,
                    unitConverter,
                    ::vrGroundContact.name,
                    unitSystem,
                    overrides
                )
            },
            vrPlantingDoubles = vrPlantingDoubles?.let {
                convertMonitorMachineMeasurement(
                    it,
                    unitConverter,
                    ::vrPlantingDoubles.name,
                    unitSystem,
                    overrides
                )
            },
            vrPlantingSingulation = vrPlantingSingulation?.let {
                convertMonitorMachineMeasurement(
                    it,
                    unitConverter,
                    ::vrPlantingSingulation.name,
                    unitSystem,
                    overrides
                )
            },
            vrPlantingSkips = vrPlantingSkips?.let {
                convertMonitorMachineMeasurement(
                    it,
                    unitConverter,
                    ::vrPlantingSkips.name,
                    unitSystem,
                    overrides
                )
            },
            vrRideQuality = vrRideQuality?.let {
                convertMonitorMachineMeasurement(
                    it,
                    unitConverter,
                    ::vrRideQuality.name,
                    unitSystem,
                    overrides
                )
            },
            vrTotalAreaCovered = vrTotalAreaCovered?.let {
                // The area total goes through the same per-value path as the rate series: each
                // recorded number is converted on its own, and no sum or rate is recomputed from
                // other properties.
                convertMonitorMachineMeasurement(
                    it,
                    unitConverter,
                    ::vrTotalAreaCovered.name,
                    unitSystem,
                    overrides
                )
            },
            vrYieldRawMassCaneTotal = vrYieldRawMassCaneTotal?.let {
                convertMonitorMachineMeasurement(
                    it,
                    unitConverter,
                    ::vrYieldRawMassCaneTotal.name,
                    unitSystem,
                    overrides
                )
            },
            vrAvgHarvestTrash = vrAvgHarvestTrash?.let {
                convertMonitorMachineMeasurement(
                    it,
                    unitConverter,
                    ::vrAvgHarvestTrash.name,
                    unitSystem,
                    overrides
                )
            },
            vrCaneResidueMassPerArea = vrCaneResidueMassPerArea?.let {
                convertMonitorMachineMeasurement(
                    it,
                    unitConverter,
                    ::vrCaneResidueMassPerArea.name,
                    unitSystem,
                    overrides
                )
            },
            vrCaneWetMassProductivity = vrCaneWetMassProductivity?.let {
                convertMonitorMachineMeasurement(
                    it,
                    unitConverter,
                    ::vrCaneWetMassProductivity.name,
                    unitSystem,
                    overrides
                )
            },
            vrCaneBilletLossMassPerArea = vrCaneBilletLossMassPerArea?.let {
                convertMonitorMachineMeasurement(
                    it,
                    unitConverter,
                    ::vrCaneBilletLossMassPerArea.name,
                    unitSystem,
                    overrides
                )
            },
            vrYieldRawMassCanePerArea = vrYieldRawMassCanePerArea?.let {
                convertMonitorMachineMeasurement(
                    it,
                    unitConverter,
                    ::vrYieldRawMassCanePerArea.name,
                    unitSystem,
                    overrides
                )
            },
            vrFuelVolumePerRawMassCane = vrFuelVolumePerRawMassCane?.let {
                convertMonitorMachineMeasurement(
                    it,
                    unitConverter,
                    ::vrFuelVolumePerRawMassCane.name,
                    unitSystem,
                    overrides
                )
            },
            vrAppRateVolumeMeasured = vrAppRateVolumeMeasured?.let {
                convertMonitorMachineMeasurement(
                    it,
                    unitConverter,
                    ::vrAppRateVolumeMeasured.name,
                    unitSystem,
                    overrides
                )
            },
            vrAppRateMassMeasured = vrAppRateMassMeasured?.let {
                convertMonitorMachineMeasurement(
                    it,
                    unitConverter,
                    ::vrAppRateMassMeasured.name,
                    unitSystem,
                    overrides
                )
            },
            vrAppRateAccuracy = vrAppRateAccuracy?.let {
                convertMonitorMachineMeasurement(
                    it,
                    unitConverter,
                    ::vrAppRateAccuracy.name,
                    unitSystem,
                    overrides
                )
            },
            vrSeedRateAccuracy = vrSeedRateAccuracy?.let {
                convertMonitorMachineMeasurement(
                    it,
                    unitConverter,
                    ::vrSeedRateAccuracy.name,
                    unitSystem,
                    overrides
                )
            },
            vrSeedRateMassMeasured = vrSeedRateMassMeasured?.let {
                convertMonitorMachineMeasurement(
                    it,
                    unitConverter,
                    ::vrSeedRateMassMeasured.name,
                    unitSystem,
                    overrides
                )
            },
            vrSeedRateSeedsMeasured = vrSeedRateSeedsMeasured?.let {
                convertMonitorMachineMeasurement(
                    it,
                    unitConverter,
                    ::vrSeedRateSeedsMeasured.name,
                    unitSystem,
                    overrides
                )
            },
            vrFanSpeedMeasured = vrFanSpeedMeasured?.let {
                convertMonitorMachineMeasurement(
                    it,
                    unitConverter,
                    ::vrFanSpeedMeasured.name,
                    unitSystem,
                    overrides
                )
            },
            vrThreshingSpeedMeasured = vrThreshingSpeedMeasured?.let {
                convertMonitorMachineMeasurement(
                    it,
                    unitConverter,
                    ::vrThreshingSpeedMeasured.name,
                    unitSystem,
                    overrides
                )
            },
            vrThreshingClearance = vrThreshingClearance?.let {
                convertMonitorMachineMeasurement(
                    it,
                    unitConverter,
                    ::vrThreshingClearance.name,
                    unitSystem,
                    overrides
                )
            },
            vrThreshingClearanceMeasured = vrThreshingClearanceMeasured?.let {
                convertMonitorMachineMeasurement(
                    it,
                    unitConverter,
                    ::vrThreshingClearanceMeasured.name,
                    unitSystem,
                    overrides
                )
            },
            vrChafferPosition = vrChafferPosition?.let {
                convertMonitorMachineMeasurement(
                    it,
                    unitConverter,
                    ::vrChafferPosition.name,
                    unitSystem,
                    overrides
                )
            },
            vrChafferPositionMeasured = vrChafferPositionMeasured?.let {
                convertMonitorMachineMeasurement(
                    it,
                    unitConverter,
                    ::vrChafferPositionMeasured.name,
                    unitSystem,
                    overrides
                )
            },
            vrSievePosition = vrSievePosition?.let {
                convertMonitorMachineMeasurement(
                    it,
                    unitConverter,
                    ::vrSievePosition.name,
                    unitSystem,
                    overrides
                )
            },
            vrSievePositionMeasured = vrSievePositionMeasured?.let {
                convertMonitorMachineMeasurement(
                    it,
                    unitConverter,
                    ::vrSievePositionMeasured.name,
                    unitSystem,
                    overrides
                )
            },
            vrTimeInCurrentState = vrTimeInCurrentState?.let {
                convertMonitorMachineMeasurement(
                    it,
                    unitConverter,
                    ::vrTimeInCurrentState.name,
                    unitSystem,
                    overrides
                )
            },
            vrLatitude = vrLatitude?.let {
                // Position values follow the same path as every other series; whether a coordinate
                // changes depends only on what the converter returns for its unit, repId and
                // overrides, and a null uom leaves it as received.
                convertMonitorMachineMeasurement(
                    it,
                    unitConverter,
                    ::vrLatitude.name,
                    unitSystem,
                    overrides
                )
            },
            vrLongitude = vrLongitude?.let {
                convertMonitorMachineMeasurement(
                    it,
                    unitConverter,
                    ::vrLongitude.name,
                    unitSystem,
                    overrides
                )
            },
            vrElevation = vrElevation?.let {
                convertMonitorMachineMeasurement(
                    it,
                    unitConverter,
                    ::vrElevation.name,
                    unitSystem,
                    overrides
                )
            },
            vrHeading = vrHeading?.let {
                convertMonitorMachineMeasurement(
                    it,
                    unitConverter,
                    ::vrHeading.name,
                    unitSystem,
                    overrides
                )
            },
            vrGPSSpeed = vrGPSSpeed?.let {
                convertMonitorMachineMeasurement(
                    it,
                    unitConverter,
                    ::vrGPSSpeed.name,
                    unitSystem,
                    overrides
                )
            },
            vrCellularRSSI = vrCellularRSSI?.let {
                convertMonitorMachineMeasurement(
                    it,
                    unitConverter,
                    ::vrCellularRSSI.name,
                    unitSystem,
                    overrides
                )
            },
            dtCellularTechnologyType = dtCellularTechnologyType?.let {
                // This property is handled the same way as the numeric series. With a null uom it
                // comes back as the same object; otherwise each of its values is sent as a double
                // through the converter like any other.
                convertMonitorMachineMeasurement(
                    it,
                    unitConverter,
                    ::dtCellularTechnologyType.name,
                    unitSystem,
                    overrides
                )
            },
            vrPDOP = vrPDOP?.let {
                // PDOP is dimensionless, so its unit is forced before conversion
                convertMonitorMachineMeasurement(
                    it.copy(uom = "unitless"),
                    unitConverter,
                    ::vrPDOP.name,
                    unitSystem,
                    overrides
                )
            },
            vrFuelLevelPercentage = vrFuelLevelPercentage?.let {
                convertMonitorMachineMeasurement(
                    it,
                    unitConverter,
                    ::vrFuelLevelPercentage.name,
                    unitSystem,
                    overrides
                )
            },
            vrMassProductivity = vrMassProductivity?.let {
                convertMonitorMachineMeasurement(
                    it,
                    unitConverter,
                    ::vrMassProductivity.name,
                    unitSystem,
                    overrides
                )
            },
            vrVolumeProductivity = vrVolumeProductivity?.let {
                convertMonitorMachineMeasurement(
                    it,
                    unitConverter,
                    ::vrVolumeProductivity.name,
                    unitSystem,
                    overrides
                )
            },
            vrForageMassProductivity = vrForageMassProductivity?.let {
                convertMonitorMachineMeasurement(
                    it,
                    unitConverter,
                    ::vrForageMassProductivity.name,
                    unitSystem,
                    overrides
                )
            },
            vrBaleProductivity = vrBaleProductivity?.let {
                convertMonitorMachineMeasurement(
                    it,
                    unitConverter,
                    ::vrBaleProductivity.name,
                    unitSystem,
                    overrides
                )
            },
            vrAvgHarvestMoisture = vrAvgHarvestMoisture?.let {
                convertMonitorMachineMeasurement(
                    it,
                    unitConverter,
                    ::vrAvgHarvestMoisture.name,
                    unitSystem,
                    overrides
                )
            },
            vrYieldWetMassPerArea = vrYieldWetMassPerArea?.let {
                convertMonitorMachineMeasurement(
                    it,
                    unitConverter,
                    ::vrYieldWetMassPerArea.name,
                    unitSystem,
                    overrides
                )
            },
            vrYieldVolumePerArea = vrYieldVolumePerArea?.let {
                convertMonitorMachineMeasurement(
                    it,
                    unitConverter,
                    ::vrYieldVolumePerArea.name,
                    unitSystem,
                    overrides
                )
            },
            vrYieldWetMassFrgPerArea = vrYieldWetMassFrgPerArea?.let {
                convertMonitorMachineMeasurement(
                    it,
                    unitConverter,
                    ::vrYieldWetMassFrgPerArea.name,
                    unitSystem,
                    overrides
                )
            },
            vrYieldBalePerArea = vrYieldBalePerArea?.let {
                convertMonitorMachineMeasurement(
                    it,
                    unitConverter,
                    ::vrYieldBalePerArea.name,
                    unitSystem,
                    overrides
                )
            },
            vrTankVolume = vrTankVolume?.let {
                // A tank series whose conversion fails keeps its original unit here while the
                // neighbouring series may be converted, so its unit has to be read from its own
                // uom and not assumed from the target system.
                convertMonitorMachineMeasurement(
                    it,
                    unitConverter,
                    ::vrTankVolume.name,
                    unitSystem,
                    overrides
                )
            },
            vrProductPredictedTimeUntilEmpty = vrProductPredictedTimeUntilEmpty?.let {
                // The var property is read once here, and the converted series goes only into the
                // new object; the receiver's own vrProductPredictedTimeUntilEmpty is not
                // reassigned.
                convertMonitorMachineMeasurement(
                    it,
                    unitConverter,
                    ::vrProductPredictedTimeUntilEmpty.name,
                    unitSystem,
                    overrides
                )
            }
        )
    }

    // Keeps only time-in-state, position, GPS, cellular, PDOP and fuel level values.
    fun withoutAgronomicData(): MonitorMachineMeasurements {
        // copy keeps the 10 retained series as the same references held by the receiver and sets
        // the other 42 to null; nothing is converted, and no series is copied in depth. A property
        // added to the class later is kept by this method unless it is also listed here. Called on
        // a result of convert, it keeps the retained series in whatever units convert left them.
        return this.copy(
            vrYieldRawMassCanePerArea = null,
            vrAvgHarvestTrash = null,
            vrAvgHarvestMoisture = null,
            vrMassProductivity = null,
            vrVolumeProductivity = null,
            vrYieldWetMassPerArea = null,
            vrYieldVolumePerArea = null,
            vrYieldRawMassCaneTotal = null,
            vrYieldWetMassFrgPerArea = null,
            vrForageMassProductivity = null,
            vrBaleProductivity = null,
            vrYieldBalePerArea = null,
            vrTotalAreaCovered = null,
            vrCaneWetMassProductivity = null,
            vrCaneBilletLossMassPerArea = null,
            vrCaneResidueMassPerArea = null,
            vrFuelVolumePerRawMassCane = null,
            vrAreaProductivity = null,
            vrDownForceMargin = null,
            vrPlantingSingulation = null,
            vrPlantingSkips = null,
            vrPlantingDoubles = null,
            vrDownForceApplied = null,
            vrGroundContact = null,
            vrActualSeedSpacingCV = null,
            vrRideQuality = null,
            vrAppRateVolumeMeasured = null,
            vrAppRateMassMeasured = null,
            vrAppRateAccuracy = null,
            vrSeedRateAccuracy = null,
            vrSeedRateMassMeasured = null,
            vrSeedRateSeedsMeasured = null,
            vrFanSpeedMeasured = null,
            vrThreshingSpeedMeasured = null,
            vrThreshingClearance = null,
            vrThreshingClearanceMeasured = null,
            vrChafferPosition = null,
            vrChafferPositionMeasured = null,
            vrSievePosition = null,
            vrSievePositionMeasured = null,
            vrTankVolume = null,
            vrProductPredictedTimeUntilEmpty = null
        )
    }

}
