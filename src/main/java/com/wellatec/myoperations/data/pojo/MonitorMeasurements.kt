/*
 * Turns a monitoring snapshot into display values. Each extension looks up one named series on
 * machineMeasurements, takes its first CHUNK entry and pairs the value with that same series'
 * unit. Helpers using chunkMeasurementFilter also skip entries whose operation type is "OTHER";
 * the plain find-based ones do not. Fallback chains try several series in a fixed order and return
 * the first hit. The metric-list builders return string-resource-id/value pairs and, except for
 * the sugar cane one, return nothing unless every expected entry was found. measurementDrawable
 * tints a rounded background by work type.
 */
package com.wellatec.myoperations.data.pojo

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import androidx.core.content.ContextCompat
import com.wellatec.api.axiom.generated.v3.Product
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import machine.status.WorkType

/**
 * Snapshot for one machine; the extensions in this file read only machineMeasurements, products
 * and varieties from it.
 */
data class MonitorMeasurements(
    val lastModifiedTimestamp: Long,
    val machine: MonitorMachine,
    val machineMeasurements: MonitorMachineMeasurements,
    val orgId: Int,
    val products: List<Product>?,
    val sourceSerialNumber: String?,
    val varieties: List<Product>?,
    val cropName: String?,
    val source: String?,
    val machineState: String?
)

/**
 * Operation type rejected by chunkMeasurementFilter, compared by exact, case-sensitive string
 * equality.
 */
private const val OTHER_OPERATION_TYPE = "OTHER"

/**
 * Returns the first CHUNK entry of the predicted-time-until-empty series with that series' unit.
 * It returns null when the series, its list or a CHUNK entry is missing. Entries with operation
 * type OTHER are not excluded here.
 */
fun MonitorMeasurements.estimateTimeUntilEmpty(): SimpleUnitValue? {
    return machineMeasurements.vrProductPredictedTimeUntilEmpty?.measurements?.find {
        it.measurementType == MonitorMeasurementType.CHUNK
    }?.run {
        SimpleUnitValue(value, machineMeasurements.vrProductPredictedTimeUntilEmpty?.uom)
    }
}

/**
 * Get applicationRate. Either VRVolume or VRMass Machine measurements are used.
 */
fun MonitorMeasurements.applicationRateMetrics(): List<Pair<Int, SimpleUnitValue?>> {
    // Entries are added applied rate first, then accuracy, so callers can rely on that order; the
    // Int in each pair is a string resource id.
    val monitorApplicationRate = mutableListOf<Pair<Int, SimpleUnitValue?>>()
    // The volume series wins whenever it exists, even if it holds no CHUNK entry; in that case the
    // mass series is never consulted.
    val appRate = machineMeasurements.vrAppRateVolumeMeasured
        ?: machineMeasurements.vrAppRateMassMeasured
    // The unit is resolved separately from the value, so a volume series with a null uom takes the
    // mass series' unit.
    val appRateUom = machineMeasurements.vrAppRateVolumeMeasured?.uom
        ?: machineMeasurements.vrAppRateMassMeasured?.uom
    // Because the filter runs inside firstOrNull, an OTHER chunk at the front is skipped and a
    // later non-OTHER chunk is used.
    appRate?.measurements?.firstOrNull { chunkMeasurementFilter(it) }?.let {
        monitorApplicationRate.add(Pair(R.string.APPLIED_RATE, SimpleUnitValue(it.value, appRateUom)))
    }
    machineMeasurements.vrAppRateAccuracy?.measurements?.firstOrNull { chunkMeasurementFilter(it) }?.let {
        monitorApplicationRate.add(
            Pair(R.string.RATE_ACCURACY, SimpleUnitValue(it.value, machineMeasurements.vrAppRateAccuracy?.uom))
        )
    }

    // All or nothing: with an applied rate of 12.5 but no accuracy entry the list has size 1, so
    // an empty list is returned.
    return if (monitorApplicationRate.size == 2) monitorApplicationRate else emptyList()
}

/**
 * Get cane loss per area. Uses VR Machine measurements.
 */
fun MonitorMeasurements.caneLossDisplay(): SimpleUnitValue? {
    // Null when the series is absent or has no CHUNK entry outside the OTHER operation type.
    return machineMeasurements.vrCaneBilletLossMassPerArea?.measurements?.firstOrNull {
        chunkMeasurementFilter(it)
    }?.run {
        SimpleUnitValue(value, machineMeasurements.vrCaneBilletLossMassPerArea?.uom)
    }
}

/**
 * Get chaffer position. Either VRChafferPosition or VRChafferPositionMeasured Machine measurements are used.
 */
fun MonitorMeasurements.chafferPosition(): Double? {
    // vrChafferPosition is tried first, and the return inside let stops at its CHUNK entry.
    // vrChafferPositionMeasured answers only when that finds nothing.
    machineMeasurements.vrChafferPosition?.measurements?.find {
        it.measurementType == MonitorMeasurementType.CHUNK
    }?.let { return it.value }
    return machineMeasurements.vrChafferPositionMeasured?.measurements?.find {
        it.measurementType == MonitorMeasurementType.CHUNK
    }?.value
}

/**
 * Get downforce metrics. Uses VR Machine measurements.
 */
fun MonitorMeasurements.downforceMetrics(): List<Pair<Int, SimpleUnitValue?>> {
    // Applied force is added before margin, which gives callers a fixed order.
    val downforces = mutableListOf<Pair<Int, SimpleUnitValue?>>()
    machineMeasurements.vrDownForceApplied?.measurements?.firstOrNull { chunkMeasurementFilter(it) }?.let {
        downforces.add(
            Pair(R.string.DownForceApplied_N, SimpleUnitValue(it.value, machineMeasurements.vrDownForceApplied?.uom))
        )
    }
    machineMeasurements.vrDownForceMargin?.measurements?.firstOrNull { chunkMeasurementFilter(it) }?.let {
        downforces.add(
            Pair(R.string.DownForceMargin_N, SimpleUnitValue(it.value, machineMeasurements.vrDownForceMargin?.uom))
        )
    }
    // Both readings are required; a lone applied value yields an empty list.
    return if (downforces.size == 2) downforces else emptyList()
}

/**
 * Get fan speed. Uses VR Machine measurements.
 */
fun MonitorMeasurements.fanSpeed(): Double? {
    // Returns the bare value; a caller that needs the unit must read the series' uom itself.
    return machineMeasurements.vrFanSpeedMeasured?.measurements?.find {
        it.measurementType == MonitorMeasurementType.CHUNK
    }?.value
}

/**
 * Get fuel-level details. Uses VR Machine measurements.
 */
fun MonitorMeasurements.fuelLevel(): Double? {
    // Takes the first CHUNK entry even if its operation type is OTHER, unlike the helpers that use
    // chunkMeasurementFilter.
    return machineMeasurements.vrFuelLevelPercentage?.measurements?.find {
        it.measurementType == MonitorMeasurementType.CHUNK
    }?.value
}

/**
 * Get fuel volume per cane. Uses VR Machine measurements.
 */
fun MonitorMeasurements.fuelVolumePerCaneDisplay(): SimpleUnitValue? {
    // Value and unit come from the same series; null if no non-OTHER CHUNK entry exists.
    return machineMeasurements.vrFuelVolumePerRawMassCane?.measurements?.firstOrNull {
        chunkMeasurementFilter(it)
    }?.run {
        SimpleUnitValue(value, machineMeasurements.vrFuelVolumePerRawMassCane?.uom)
    }
}

/**
 * Get ground contact. Uses VR Machine measurements.
 */
fun MonitorMeasurements.groundContactDisplay(): SimpleUnitValue? {
    return machineMeasurements.vrGroundContact?.measurements?.firstOrNull {
        chunkMeasurementFilter(it)
    }?.run {
        SimpleUnitValue(value, machineMeasurements.vrGroundContact?.uom)
    }
}

/**
 * Get heading. Uses VR Machine measurements.
 */
fun MonitorMeasurements.heading(): Double? {
    return machineMeasurements.vrHeading?.measurements?.find {
        it.measurementType == MonitorMeasurementType.CHUNK
    }?.value
}

/**
 * Get latitude. Uses VR Machine measurements.
 */
fun MonitorMeasurements.latitude(): Double? {
    // Latitude and longitude are looked up independently, so one can be null while the other is
    // set.
    return machineMeasurements.vrLatitude?.measurements?.find {
        it.measurementType == MonitorMeasurementType.CHUNK
    }?.value
}

/**
 * Get longitude. Uses VR Machine measurements.
 */
fun MonitorMeasurements.longitude(): Double? {
    return machineMeasurements.vrLongitude?.measurements?.find {
        it.measurementType == MonitorMeasurementType.CHUNK
    }?.value
}

/**
 * Builds a rounded background tinted with the work type colour, preferring the work type of the chunk measurement.
 */
fun measurementDrawable(
    application: MyOperationApplication,
    monitorMeasurement: MonitorMachineMeasurement?,
    workType: WorkType? = null
): Drawable? {
    // Only the operation type of the first CHUNK entry is used. It stays null when
    // monitorMeasurement, its list or a CHUNK entry is missing.
    val monitorMeasurementType = monitorMeasurement?.measurements?.find {
        it.measurementType == MonitorMeasurementType.CHUNK
    }?.operationType

    // A work type derived from the measurement beats the caller's argument. When fromWorkName
    // returns NONE, the workType argument is used instead, and that argument may be null.
    val workTypeValue = WorkType.fromWorkName(monitorMeasurementType).let { monitorWorkType ->
        if (monitorWorkType != WorkType.NONE) monitorWorkType else workType
    }

    // Without a work type no drawable is built and null is returned.
    if (workTypeValue != null) {
        val rc =
            ContextCompat.getDrawable(application, R.drawable.rounded_corners_4_radius_transparent)
        // mutate() keeps the colour change from spreading to other drawables loaded from the same
        // resource. The casts require a layer list whose background_shape layer is a
        // GradientDrawable; otherwise they throw.
        val background = ((rc as LayerDrawable).mutate() as LayerDrawable).findDrawableByLayerId(R.id.background_shape)
        (background as GradientDrawable).let {
            it.setColor(ContextCompat.getColor(application, workTypeValue.colorRes))
        }
        return rc
    }
    return null
}

/**
 * Get moisture. Uses VR Machine measurements.
 */
fun MonitorMeasurements.moisture(): SimpleUnitValue? {
    // Average harvest moisture from the first CHUNK entry, without the OTHER exclusion.
    return machineMeasurements.vrAvgHarvestMoisture?.measurements?.find {
        it.measurementType == MonitorMeasurementType.CHUNK
    }?.run {
        SimpleUnitValue(value, machineMeasurements.vrAvgHarvestMoisture?.uom)
    }
}

/**
 * Get product display. Displays first product name and "+{number}" for remaining products.
 */
fun MonitorMeasurements.productDisplay(): String? {
    // A null or empty product list gives null. For example, [Urea, Potash, Lime] gives "Urea +2",
    // and a single product gives just its name.
    val firstProduct = products?.firstOrNull() ?: return null
    return if (products!!.size > 1) "${firstProduct.name} +${products!!.size - 1}"
    else firstProduct.name
}

/**
 * Get productivity. Uses VR Machine measurements.
 */
fun MonitorMeasurements.productivityDisplay(): SimpleUnitValue? {
    // Area productivity from the first CHUNK entry; OTHER entries are not skipped.
    return machineMeasurements.vrAreaProductivity?.measurements?.find {
        it.measurementType == MonitorMeasurementType.CHUNK
    }?.run {
        SimpleUnitValue(value, machineMeasurements.vrAreaProductivity?.uom)
    }
}

/**
 * Get cane residue per area. Uses VR Machine measurements.
 */
fun MonitorMeasurements.residueDisplay(): SimpleUnitValue? {
    return machineMeasurements.vrCaneResidueMassPerArea?.measurements?.firstOrNull {
        chunkMeasurementFilter(it)
    }?.run {
        SimpleUnitValue(value, machineMeasurements.vrCaneResidueMassPerArea?.uom)
    }
}

/**
 * Get ride quality. Uses VR Machine measurements.
 */
fun MonitorMeasurements.rideQualityDisplay(): SimpleUnitValue? {
    return machineMeasurements.vrRideQuality?.measurements?.firstOrNull {
        chunkMeasurementFilter(it)
    }?.run {
        SimpleUnitValue(value, machineMeasurements.vrRideQuality?.uom)
    }
}

/**
 * Get sieve position. Either VRSievePosition or VRSievePositionMeasured Machine measurements are used.
 */
fun MonitorMeasurements.sievePosition(): Double? {
    // Same order as chafferPosition: vrSievePosition first, with vrSievePositionMeasured used only
    // as the fallback.
    machineMeasurements.vrSievePosition?.measurements?.find {
        it.measurementType == MonitorMeasurementType.CHUNK
    }?.let { return it.value }
    return machineMeasurements.vrSievePositionMeasured?.measurements?.find {
        it.measurementType == MonitorMeasurementType.CHUNK
    }?.value
}

/**
 * Get seed spacing CV. Uses VR Machine measurements.
 */
fun MonitorMeasurements.seedSpacingDisplay(): SimpleUnitValue? {
    return machineMeasurements.vrActualSeedSpacingCV?.measurements?.firstOrNull {
        chunkMeasurementFilter(it)
    }?.run {
        SimpleUnitValue(value, machineMeasurements.vrActualSeedSpacingCV?.uom)
    }
}

/**
 * Get seeding rate metrics. Uses either VR Machine seeds or mass measurements.
 */
fun MonitorMeasurements.seedingRateMetrics(): List<Pair<Int, SimpleUnitValue?>> {
    val monitorSeedingRate = mutableListOf<Pair<Int, SimpleUnitValue?>>()
    // The seeds series wins when present and the mass series is used otherwise. The unit is
    // resolved separately, as in applicationRateMetrics.
    val seedRate = machineMeasurements.vrSeedRateSeedsMeasured
        ?: machineMeasurements.vrSeedRateMassMeasured
    val seedRateUom = machineMeasurements.vrSeedRateSeedsMeasured?.uom
        ?: machineMeasurements.vrSeedRateMassMeasured?.uom
    // True exactly when the value came from the seeds series; it selects which SimpleUnitValue
    // form is built below.
    val isRateVolume = machineMeasurements.vrSeedRateSeedsMeasured != null
    seedRate?.measurements?.firstOrNull { chunkMeasurementFilter(it) }?.let {
        if (!isRateVolume) {
            monitorSeedingRate.add(Pair(R.string.APPLIED_RATE, SimpleUnitValue(it.value, seedRateUom)))
        } else {
            // Seeds-based rates use the three-argument SimpleUnitValue; mass-based rates above
            // keep the two-argument form.
            monitorSeedingRate.add(Pair(R.string.APPLIED_RATE, SimpleUnitValue(it.value, seedRateUom, 0)))
        }
    }
    machineMeasurements.vrSeedRateAccuracy?.measurements?.firstOrNull { chunkMeasurementFilter(it) }?.let {
        monitorSeedingRate.add(
            Pair(R.string.RATE_ACCURACY, SimpleUnitValue(it.value, machineMeasurements.vrSeedRateAccuracy?.uom))
        )
    }

    // Both rate and accuracy must be present; otherwise the result is empty.
    return if (monitorSeedingRate.size == 2) monitorSeedingRate else emptyList()
}

/**
 * Get singulation metrics. Uses VR Machine measurements.
 */
fun MonitorMeasurements.singulationMetrics(): List<Pair<Int, SimpleUnitValue?>> {
    // Entries are added in the order singulation, skips, then multiples.
    val monitorSingulationMetrics = mutableListOf<Pair<Int, SimpleUnitValue?>>()
    machineMeasurements.vrPlantingSingulation?.measurements?.firstOrNull { chunkMeasurementFilter(it) }?.let {
        monitorSingulationMetrics.add(
            Pair(R.string.SEEDING_SINGULATION, SimpleUnitValue(it.value, machineMeasurements.vrPlantingSingulation?.uom))
        )
    }
    machineMeasurements.vrPlantingSkips?.measurements?.firstOrNull { chunkMeasurementFilter(it) }?.let {
        monitorSingulationMetrics.add(
            Pair(R.string.PERCENT_SKIPS, SimpleUnitValue(it.value, machineMeasurements.vrPlantingSkips?.uom))
        )
    }
    machineMeasurements.vrPlantingDoubles?.measurements?.firstOrNull { chunkMeasurementFilter(it) }?.let {
        monitorSingulationMetrics.add(
            Pair(R.string.PERCENT_MULTIPLES, SimpleUnitValue(it.value, machineMeasurements.vrPlantingDoubles?.uom))
        )
    }
    // All three must be found; two out of three still yields an empty list.
    return if (monitorSingulationMetrics.size == 3) monitorSingulationMetrics else emptyList()
}

/**
 * Get speed. Uses VR Machine measurements.
 */
fun MonitorMeasurements.speed(): Double? {
    return machineMeasurements.vrGPSSpeed?.measurements?.find {
        it.measurementType == MonitorMeasurementType.CHUNK
    }?.value
}

/**
 * Unit of the GPS speed series, returned even when speed() finds no CHUNK value.
 */
fun MonitorMeasurements.speedUnit(): String? = machineMeasurements.vrGPSSpeed?.uom

/**
 * Get time in current state. Uses VR Machine measurements.
 */
fun MonitorMeasurements.stateTime(): Double? {
    // Time in the current state from the first CHUNK entry, or null.
    return machineMeasurements.vrTimeInCurrentState?.measurements?.find {
        it.measurementType == MonitorMeasurementType.CHUNK
    }?.value
}

/**
 * Get sugar cane metrics. Uses VR Machine measurements.
 */
fun MonitorMeasurements.sugarCaneMetrics(): List<Pair<Int, SimpleUnitValue?>> {
    // Collects throughput first, then yield per area, each only when a non-OTHER CHUNK entry
    // exists.
    val monitorSugarCaneMetrics = mutableListOf<Pair<Int, SimpleUnitValue?>>()

    machineMeasurements.vrCaneWetMassProductivity?.measurements?.firstOrNull { chunkMeasurementFilter(it) }?.let {
        monitorSugarCaneMetrics.add(
            Pair(R.string.THROUGHPUT, SimpleUnitValue(it.value, machineMeasurements.vrCaneWetMassProductivity?.uom))
        )
    }
    machineMeasurements.vrYieldRawMassCanePerArea?.measurements?.firstOrNull { chunkMeasurementFilter(it) }?.let {
        monitorSugarCaneMetrics.add(
            Pair(
                R.string.YieldRawMassCanePerArea_kg_per_ha,
                SimpleUnitValue(it.value, machineMeasurements.vrYieldRawMassCanePerArea?.uom)
            )
        )
    }
    // Unlike the other metric builders, this returns whatever was found, so 0, 1 or 2 entries.
    return monitorSugarCaneMetrics
}

/**
 * Get tank volume. Uses VR Machine measurements.
 */
fun MonitorMeasurements.tankVolume(): SimpleUnitValue? {
    // Tank volume with its unit, taken from the first CHUNK entry regardless of operation type.
    return machineMeasurements.vrTankVolume?.measurements?.find {
        it.measurementType == MonitorMeasurementType.CHUNK
    }?.run {
        SimpleUnitValue(value, machineMeasurements.vrTankVolume?.uom)
    }
}

/**
 * Get threshing clearance. Either VRThreshingClearance or VRThreshingClearanceMeasured Machine measurements are used.
 */
fun MonitorMeasurements.threshingClearance(): Double? {
    // vrThreshingClearance is tried first; vrThreshingClearanceMeasured is read only when that has
    // no CHUNK entry.
    machineMeasurements.vrThreshingClearance?.measurements?.find {
        it.measurementType == MonitorMeasurementType.CHUNK
    }?.let { return it.value }
    return machineMeasurements.vrThreshingClearanceMeasured?.measurements?.find {
        it.measurementType == MonitorMeasurementType.CHUNK
    }?.value
}

/**
 * Get threshing speed. Uses VR Machine measurements.
 */
fun MonitorMeasurements.threshingSpeed(): Double? {
    return machineMeasurements.vrThreshingSpeedMeasured?.measurements?.find {
        it.measurementType == MonitorMeasurementType.CHUNK
    }?.value
}

/**
 * Get throughput. Uses VR Machine measurements.
 */
fun MonitorMeasurements.throughput(): SimpleUnitValue? {
    // Series are tried in the order mass, volume, forage mass, bale. The first with a CHUNK entry
    // wins and carries its own unit.
    machineMeasurements.vrMassProductivity?.measurements?.find {
        it.measurementType == MonitorMeasurementType.CHUNK
    }?.let { return SimpleUnitValue(it.value, machineMeasurements.vrMassProductivity?.uom) }

    machineMeasurements.vrVolumeProductivity?.measurements?.find {
        it.measurementType == MonitorMeasurementType.CHUNK
    }?.let { return SimpleUnitValue(it.value, machineMeasurements.vrVolumeProductivity?.uom) }

    machineMeasurements.vrForageMassProductivity?.measurements?.find {
        it.measurementType == MonitorMeasurementType.CHUNK
    }?.let { return SimpleUnitValue(it.value, machineMeasurements.vrForageMassProductivity?.uom) }

    // Null when none of the four series has a CHUNK entry.
    return machineMeasurements.vrBaleProductivity?.measurements?.find {
        it.measurementType == MonitorMeasurementType.CHUNK
    }?.let { return SimpleUnitValue(it.value, machineMeasurements.vrBaleProductivity?.uom) }
}

/**
 * Get trash. Uses VR Machine measurements.
 */
fun MonitorMeasurements.trashDisplay(): SimpleUnitValue? {
    return machineMeasurements.vrAvgHarvestTrash?.measurements?.firstOrNull {
        chunkMeasurementFilter(it)
    }?.run {
        SimpleUnitValue(value, machineMeasurements.vrAvgHarvestTrash?.uom)
    }
}

/**
 * Get variety display. Displays first variety name and "+{number}" for remaining varieties.
 */
fun MonitorMeasurements.varietyDisplay(): String? {
    // Works like productDisplay: null for no varieties, otherwise the first name plus "+n" for the
    // rest.
    val firstVariety = varieties?.firstOrNull() ?: return null
    return if (varieties!!.size > 1) "${firstVariety.name} +${varieties!!.size - 1}"
    else firstVariety.name
}

/**
 * Get yield. Uses VR Machine measurements.
 */
fun MonitorMeasurements.yield(): SimpleUnitValue? {
    // Yield order is vrYieldWetMassPerArea, vrYieldVolumePerArea, vrYieldWetMassFrgPerArea, then
    // vrYieldBalePerArea. The first CHUNK hit wins.
    machineMeasurements.vrYieldWetMassPerArea?.measurements?.find {
        it.measurementType == MonitorMeasurementType.CHUNK
    }?.let { return SimpleUnitValue(it.value, machineMeasurements.vrYieldWetMassPerArea?.uom) }

    machineMeasurements.vrYieldVolumePerArea?.measurements?.find {
        it.measurementType == MonitorMeasurementType.CHUNK
    }?.let { return SimpleUnitValue(it.value, machineMeasurements.vrYieldVolumePerArea?.uom) }

    machineMeasurements.vrYieldWetMassFrgPerArea?.measurements?.find {
        it.measurementType == MonitorMeasurementType.CHUNK
    }?.let { return SimpleUnitValue(it.value, machineMeasurements.vrYieldWetMassFrgPerArea?.uom) }

    return machineMeasurements.vrYieldBalePerArea?.measurements?.find {
        it.measurementType == MonitorMeasurementType.CHUNK
    }?.let { return SimpleUnitValue(it.value, machineMeasurements.vrYieldBalePerArea?.uom) }
}

/**
 * To check if measurement type is chunk and operation type is not other
 */
private fun chunkMeasurementFilter(it: MachineMeasurement): Boolean {
    // A CHUNK entry with operation type "OTHER" fails, as does a DAILY entry of any type. A CHUNK
    // entry with a null operation type passes.
    return it.measurementType == MonitorMeasurementType.CHUNK && it.operationType != OTHER_OPERATION_TYPE
}
