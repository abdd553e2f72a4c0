/*
 * Converts measurement values from the generated v3 API model into the unit a user should see. The
 * target unit is chosen per variable representation: a user override for the representation's
 * variable group if one exists, otherwise the unit system's default. convertMeasurement and
 * convertMeasurementAsDouble do the lookup and the arithmetic. The stats, layer and
 * field-operation methods only walk their nested objects, building new result objects and passing
 * each single measurement to convertMeasurement with that measurement's own representation id.
 * needsConversion and unitForVariableRepId answer questions about the same unit choice without
 * converting anything, and every method except initValues reads the two shared lateinit fields, so
 * initValues has to run first.
 */
package app.units3

import android.icu.math.BigDecimal
import android.util.Log
import app.units.UnitConverter
import com.wellatec.api.axiom.generated.v3.EventMeasurement
import com.wellatec.api.axiom.generated.v3.EventMeasurementStats
import com.wellatec.api.axiom.generated.v3.EventObservationStats
import com.wellatec.api.axiom.generated.v3.FieldOperationLayerStatistics
import com.wellatec.api.axiom.generated.v3.FieldOperationMeasurement
import com.wellatec.api.axiom.generated.v3.LayerStatistics
import com.wellatec.api.axiom.generated.v3.MeasurementAsDouble
import com.wellatec.api.axiom.generated.v3.Preference
import com.wellatec.api.axiom.generated.v3.ProductTotal
import com.wellatec.api.axiom.generated.v3.VarietyTotal
import representation.RepresentationIndex

object MeasurementConverter {

    /**
     * Resolves a representation id to its variable group, its per-system default units and its
     * allowed unit preferences. Every method below except initValues starts with findById on it,
     * and reading it before initValues has assigned it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var representationManager: RepresentationIndex

    /**
     * Does the numeric unit conversion and looks units up by id through its unitSystemManager.
     * Only convertMeasurement and convertMeasurementAsDouble call it.
     */
    lateinit var unitConverter: UnitConverter

    /** Assigns both fields from the bundled unit data, as the application's onCreate does. */
    fun initValues(context: android.content.Context) {
        // Both fields are taken from this one repository instance. Calling initValues again
        // replaces both with values from a new instance.
        val unitContext = app.units.conversion.ContextUnitRepository(context)
        representationManager = unitContext.representations.value
        unitConverter = unitContext.unitConverter.value
    }

    /**
     * Returns a new EventMeasurement holding only the converted value, the chosen unit id and the
     * representation id. The representation id comes from the parameter, not from the measurement,
     * although every caller in this object passes measurement.variableRepresentation. When no
     * representation or unit can be resolved, the input object itself is returned, so callers can
     * end up holding one instance in both their source and their result.
     */
    fun convertMeasurement(
        measurement: EventMeasurement?,
        unitSystem: UnitSystem,
        variableRepresentation: String,
        overrides: List<Preference>
    ): EventMeasurement? {
        // Null in gives null out, before any lookup is made.
        if (measurement == null) return null

        val rep = representationManager.findById(variableRepresentation)
        // An unknown id is logged and the measurement comes back unchanged, still in its original
        // unit. The log text shows the id wrapped in literal braces.
        if (rep == null) {
            Log.w("EventMeasurementConversion", "Unknown variable representation ID {$variableRepresentation}!")
            return measurement
        }

        // The first preference whose type equals the representation's variable group wins, so
        // later overrides for the same group are ignored. If no preference matches, or the
        // matching one has a null value, the default unit for the requested system is used.
        // Example: overrides [(type G, value u2)] and a representation in group G whose default is
        // u1 select u2.
        val selectedUoM = overrides.firstOrNull { it.type == rep.variableGroup }?.value
            ?: rep.uomDefaults?.get(unitSystem.v3UnitSystem)?.unitOfMeasure
        // With neither an override nor a default for this unit system there is no target unit, so
        // the value is left in its source unit.
        if (selectedUoM == null) {
            Log.w("EventMeasurementConversion", "No unit available for rep $variableRepresentation!")
            return measurement
        }

        // convertAny is called even when the source and target ids are equal, and nothing is
        // rounded here, unlike in convertMeasurementAsDouble. Both units are resolved by id
        // through the converter's unitSystemManager.
        val converted = unitConverter.convertAny(
            value = measurement.value,
            from = unitConverter.unitSystemManager.findUnit(measurement.unitId),
            to = unitConverter.unitSystemManager.findUnit(selectedUoM)
        )

        // A new object is built instead of changing the input; fields other than these three are
        // not carried over.
        return EventMeasurement().let {
            it.value = converted
            it.unitId = selectedUoM
            it.variableRepresentation = variableRepresentation
            it
        }
    }

    /**
     * Builds a new EventMeasurementStats in which each of the seven value fields is converted
     * using its own representation id. Two fields of one stats object can therefore land in
     * different units when their representations differ. Null fields stay null, and a field whose
     * unit cannot be resolved keeps the very instance from stats.
     */
    fun convertMeasurementStats(
        stats: EventMeasurementStats,
        unitSystem: UnitSystem,
        overrides: List<com.wellatec.api.axiom.generated.v3.Preference>
    ): EventMeasurementStats = EventMeasurementStats().apply {
        // Each ?.let skips null fields instead of passing null to convertMeasurement, so absent
        // values stay absent in the result.
        areaRecorded = stats.areaRecorded?.let {
            convertMeasurement(it, unitSystem, it.variableRepresentation, overrides)
        }
        averageValue = stats.averageValue?.let {
            convertMeasurement(it, unitSystem, it.variableRepresentation, overrides)
        }
        firstValue = stats.firstValue?.let {
            convertMeasurement(it, unitSystem, it.variableRepresentation, overrides)
        }
        lastValue = stats.lastValue?.let {
            convertMeasurement(it, unitSystem, it.variableRepresentation, overrides)
        }
        maxValue = stats.maxValue?.let {
            convertMeasurement(it, unitSystem, it.variableRepresentation, overrides)
        }
        minValue = stats.minValue?.let {
            convertMeasurement(it, unitSystem, it.variableRepresentation, overrides)
        }
        totalValue = stats.totalValue?.let {
            convertMeasurement(it, unitSystem, it.variableRepresentation, overrides)
        }
    }

    /**
     * Only areaRecorded is a measurement here. The three observation fields are copied by
     * reference, so the result shares those objects with stats.
     */
    fun convertObservationStats(
        stats: EventObservationStats,
        unitSystem: UnitSystem,
        overrides: List<com.wellatec.api.axiom.generated.v3.Preference>
    ): EventObservationStats = EventObservationStats().apply {
        areaRecorded = stats.areaRecorded?.let {
            convertMeasurement(it, unitSystem, it.variableRepresentation, overrides)
        }
        firstObservation = stats.firstObservation
        lastObservation = stats.lastObservation
        predominantObservation = stats.predominantObservation
    }

    /**
     * Performs the same seven-field conversion as convertMeasurementStats, written out inline, and
     * wraps the result in a new FieldOperationLayerStatistics.
     */
    fun convertLayerStatistics(
        statistics: FieldOperationLayerStatistics,
        unitSystem: UnitSystem,
        overrides: List<com.wellatec.api.axiom.generated.v3.Preference>
    ): FieldOperationLayerStatistics {
        val layerName = statistics.layerName
        val stats = statistics.statistics
        // The converted values go into a new stats object, leaving the input layer's statistics
        // untouched.
        val convertedStats = EventMeasurementStats().also {
            it.averageValue = stats.averageValue?.let { m ->
                convertMeasurement(m, unitSystem, m.variableRepresentation, overrides)
            }
            it.totalValue = stats.totalValue?.let { m ->
                convertMeasurement(m, unitSystem, m.variableRepresentation, overrides)
            }
            it.minValue = stats.minValue?.let { m ->
                convertMeasurement(m, unitSystem, m.variableRepresentation, overrides)
            }
            it.maxValue = stats.maxValue?.let { m ->
                convertMeasurement(m, unitSystem, m.variableRepresentation, overrides)
            }
            it.firstValue = stats.firstValue?.let { m ->
                convertMeasurement(m, unitSystem, m.variableRepresentation, overrides)
            }
            it.lastValue = stats.lastValue?.let { m ->
                convertMeasurement(m, unitSystem, m.variableRepresentation, overrides)
            }
            it.areaRecorded = stats.areaRecorded?.let { m ->
                convertMeasurement(m, unitSystem, m.variableRepresentation, overrides)
            }
        }
        // The layer name is copied as is; only the measurements inside statistics change unit.
        return FieldOperationLayerStatistics().also {
            it.layerName = layerName
            it.statistics = convertedStats
        }
    }

    /**
     * Returns a new field-operation summary in which every measurement has been moved to its
     * resolved unit. Single EventMeasurement fields go through convertMeasurement, stats fields
     * through convertMeasurementStats and observation fields through convertObservationStats, all
     * with the same unitSystem and overrides. Name and category are copied unchanged.
     */
    fun convertFieldOperationMeasurement(
        measurement: FieldOperationMeasurement?,
        unitSystem: UnitSystem,
        overrides: List<Preference>
    ): FieldOperationMeasurement? {
        // This branch is only reached when measurement is null, so it returns null.
        if (measurement == null) return measurement
        // The input is not modified. Each field of the result is either a converted copy or, where
        // no unit could be resolved, the original nested measurement object.
        return FieldOperationMeasurement().apply {
            measurementName = measurement.measurementName
            measurementCategory = measurement.measurementCategory
            area = measurement.area?.let {
                convertMeasurement(it, unitSystem, it.variableRepresentation, overrides)
            }
            averageAcidDetergentFiber = measurement.averageAcidDetergentFiber?.let {
                convertMeasurement(it, unitSystem, it.variableRepresentation, overrides)
            }
            averageCrudeProtein = measurement.averageCrudeProtein?.let {
                convertMeasurement(it, unitSystem, it.variableRepresentation, overrides)
            }
            averageDepth = measurement.averageDepth?.let {
                convertMeasurement(it, unitSystem, it.variableRepresentation, overrides)
            }
            averageMaterial = measurement.averageMaterial?.let {
                convertMeasurement(it, unitSystem, it.variableRepresentation, overrides)
            }
            averageMoisture = measurement.averageMoisture?.let {
                convertMeasurement(it, unitSystem, it.variableRepresentation, overrides)
            }
            averageNeutralDetergentFiber = measurement.averageNeutralDetergentFiber?.let {
                convertMeasurement(it, unitSystem, it.variableRepresentation, overrides)
            }
            averagePressure = measurement.averagePressure?.let {
                convertMeasurement(it, unitSystem, it.variableRepresentation, overrides)
            }
            averageSpeed = measurement.averageSpeed?.let {
                convertMeasurement(it, unitSystem, it.variableRepresentation, overrides)
            }
            averageStarch = measurement.averageStarch?.let {
                convertMeasurement(it, unitSystem, it.variableRepresentation, overrides)
            }
            averageSugar = measurement.averageSugar?.let {
                convertMeasurement(it, unitSystem, it.variableRepresentation, overrides)
            }
            averageTrash = measurement.averageTrash?.let {
                convertMeasurement(it, unitSystem, it.variableRepresentation, overrides)
            }
            averageWetMass = measurement.averageWetMass?.let {
                convertMeasurement(it, unitSystem, it.variableRepresentation, overrides)
            }
            averageYield = measurement.averageYield?.let {
                convertMeasurement(it, unitSystem, it.variableRepresentation, overrides)
            }
            harvestLabAccumulatedWetMass = measurement.harvestLabAccumulatedWetMass?.let {
                convertMeasurement(it, unitSystem, it.variableRepresentation, overrides)
            }
            maxAcidDetergentFiber = measurement.maxAcidDetergentFiber?.let {
                convertMeasurement(it, unitSystem, it.variableRepresentation, overrides)
            }
            maxCrudeProtein = measurement.maxCrudeProtein?.let {
                convertMeasurement(it, unitSystem, it.variableRepresentation, overrides)
            }
            maxNeutralDetergentFiber = measurement.maxNeutralDetergentFiber?.let {
                convertMeasurement(it, unitSystem, it.variableRepresentation, overrides)
            }
            maxStarch = measurement.maxStarch?.let {
                convertMeasurement(it, unitSystem, it.variableRepresentation, overrides)
            }
            maxSugar = measurement.maxSugar?.let {
                convertMeasurement(it, unitSystem, it.variableRepresentation, overrides)
            }
            totalMaterial = measurement.totalMaterial?.let {
                convertMeasurement(it, unitSystem, it.variableRepresentation, overrides)
            }
            wetMass = measurement.wetMass?.let {
                convertMeasurement(it, unitSystem, it.variableRepresentation, overrides)
            }
            // yield is reserved as a bare identifier in Kotlin, so the property is written in
            // backticks here. After a dot, as on the right and in VarietyTotal below, it needs no
            // escaping.
            `yield` = measurement.yield?.let {
                convertMeasurement(it, unitSystem, it.variableRepresentation, overrides)
            }
            // From here on the fields hold whole stats objects. Each one is rebuilt, so every
            // value inside it is converted using its own representation.
            applicationHeight = measurement.applicationHeight?.let {
                convertMeasurementStats(it, unitSystem, overrides)
            }
            cutLength = measurement.cutLength?.let {
                convertMeasurementStats(it, unitSystem, overrides)
            }
            depth = measurement.depth?.let {
                convertMeasurementStats(it, unitSystem, overrides)
            }
            dosing = measurement.dosing?.let {
                convertMeasurementStats(it, unitSystem, overrides)
            }
            doubles = measurement.doubles?.let {
                convertMeasurementStats(it, unitSystem, overrides)
            }
            downforce = measurement.downforce?.let {
                convertMeasurementStats(it, unitSystem, overrides)
            }
            elevation = measurement.elevation?.let {
                convertMeasurementStats(it, unitSystem, overrides)
            }
            fuelRate = measurement.fuelRate?.let {
                convertMeasurementStats(it, unitSystem, overrides)
            }
            gaugeWheelMargin = measurement.gaugeWheelMargin?.let {
                convertMeasurementStats(it, unitSystem, overrides)
            }
            groundContact = measurement.groundContact?.let {
                convertMeasurementStats(it, unitSystem, overrides)
            }
            humidity = measurement.humidity?.let {
                convertMeasurementStats(it, unitSystem, overrides)
            }
            pressure = measurement.pressure?.let {
                convertMeasurementStats(it, unitSystem, overrides)
            }
            quality = measurement.quality?.let {
                convertMeasurementStats(it, unitSystem, overrides)
            }
            rate = measurement.rate?.let {
                convertMeasurementStats(it, unitSystem, overrides)
            }
            rideQuality = measurement.rideQuality?.let {
                convertMeasurementStats(it, unitSystem, overrides)
            }
            seedSpacingVariation = measurement.seedSpacingVariation?.let {
                convertMeasurementStats(it, unitSystem, overrides)
            }
            singulation = measurement.singulation?.let {
                convertMeasurementStats(it, unitSystem, overrides)
            }
            skips = measurement.skips?.let {
                convertMeasurementStats(it, unitSystem, overrides)
            }
            temperature = measurement.temperature?.let {
                convertMeasurementStats(it, unitSystem, overrides)
            }
            temperatureDifference = measurement.temperatureDifference?.let {
                convertMeasurementStats(it, unitSystem, overrides)
            }
            windSpeed = measurement.windSpeed?.let {
                convertMeasurementStats(it, unitSystem, overrides)
            }
            yieldVolume = measurement.yieldVolume?.let {
                convertMeasurementStats(it, unitSystem, overrides)
            }
            // Observation-stats fields keep their observations as they are; only their
            // areaRecorded measurement changes unit.
            skyCondition = measurement.skyCondition?.let {
                convertObservationStats(it, unitSystem, overrides)
            }
            soilMoisture = measurement.soilMoisture?.let {
                convertObservationStats(it, unitSystem, overrides)
            }
            windDirection = measurement.windDirection?.let {
                convertObservationStats(it, unitSystem, overrides)
            }

            // The new object's productTotals is filled with one new ProductTotal per original, in
            // source order; an empty source list adds nothing. Identifying fields such as brand,
            // name, productId and isCarrier are copied, and every measurement or stats field is
            // converted like the top-level ones.
            productTotals.addAll(measurement.productTotals.map { original ->
                ProductTotal().also {
                    // Inside each inner let, it is the nested value and shadows the outer it. The
                    // assignment target on the left sits outside that lambda, so it still names
                    // the new ProductTotal.
                    it.applicationHeight = original.applicationHeight?.let {
                        convertMeasurementStats(it, unitSystem, overrides)
                    }
                    it.averageMaterial = original.averageMaterial?.let {
                        convertMeasurement(it, unitSystem, it.variableRepresentation, overrides)
                    }
                    it.brand = original.brand
                    it.cutLength = original.cutLength?.let {
                        convertMeasurementStats(it, unitSystem, overrides)
                    }
                    it.depth = original.depth?.let {
                        convertMeasurementStats(it, unitSystem, overrides)
                    }
                    it.dosing = original.dosing?.let {
                        convertMeasurementStats(it, unitSystem, overrides)
                    }
                    it.downforce = original.downforce?.let {
                        convertMeasurementStats(it, unitSystem, overrides)
                    }
                    it.elevation = original.elevation?.let {
                        convertMeasurementStats(it, unitSystem, overrides)
                    }
                    it.fuelRate = original.fuelRate?.let {
                        convertMeasurementStats(it, unitSystem, overrides)
                    }
                    it.gaugeWheelMargin = original.gaugeWheelMargin?.let {
                        convertMeasurementStats(it, unitSystem, overrides)
                    }
                    it.groundContact = original.groundContact?.let {
                        convertMeasurementStats(it, unitSystem, overrides)
                    }
                    it.isCarrier = original.isCarrier
                    it.name = original.name
                    it.pressure = original.pressure?.let {
                        convertMeasurementStats(it, unitSystem, overrides)
                    }
                    it.productId = original.productId
                    it.rate = original.rate?.let {
                        convertMeasurementStats(it, unitSystem, overrides)
                    }
                    it.rideQuality = original.rideQuality?.let {
                        convertMeasurementStats(it, unitSystem, overrides)
                    }
                    it.seedSpacingVariation = original.seedSpacingVariation?.let {
                        convertMeasurementStats(it, unitSystem, overrides)
                    }
                    it.totalMaterial = original.totalMaterial?.let {
                        convertMeasurement(it, unitSystem, it.variableRepresentation, overrides)
                    }
                    it.windDirection = original.windDirection?.let {
                        convertObservationStats(it, unitSystem, overrides)
                    }
                    it.windSpeed = original.windSpeed?.let {
                        convertMeasurementStats(it, unitSystem, overrides)
                    }
                }
            })
            // varietyTotals is rebuilt the same way, with one new VarietyTotal per original in
            // source order. varietyId, name and brand are copied; all measurement, stats and
            // observation fields are converted.
            varietyTotals.addAll(measurement.varietyTotals.map { original ->
                VarietyTotal().also {
                    it.varietyId = original.varietyId
                    it.name = original.name
                    it.brand = original.brand
                    it.area = original.area?.let {
                        convertMeasurement(it, unitSystem, it.variableRepresentation, overrides)
                    }
                    it.yield = original.yield?.let {
                        convertMeasurement(it, unitSystem, it.variableRepresentation, overrides)
                    }
                    it.averageYield = original.averageYield?.let {
                        convertMeasurement(it, unitSystem, it.variableRepresentation, overrides)
                    }
                    it.averageMoisture = original.averageMoisture?.let {
                        convertMeasurement(it, unitSystem, it.variableRepresentation, overrides)
                    }
                    it.wetMass = original.wetMass?.let {
                        convertMeasurement(it, unitSystem, it.variableRepresentation, overrides)
                    }
                    it.averageWetMass = original.averageWetMass?.let {
                        convertMeasurement(it, unitSystem, it.variableRepresentation, overrides)
                    }
                    it.harvestLabAccumulatedWetMass = original.harvestLabAccumulatedWetMass?.let {
                        convertMeasurement(it, unitSystem, it.variableRepresentation, overrides)
                    }
                    it.totalMaterial = original.totalMaterial?.let {
                        convertMeasurement(it, unitSystem, it.variableRepresentation, overrides)
                    }
                    it.averageMaterial = original.averageMaterial?.let {
                        convertMeasurement(it, unitSystem, it.variableRepresentation, overrides)
                    }
                    it.averageTrash = original.averageTrash?.let {
                        convertMeasurement(it, unitSystem, it.variableRepresentation, overrides)
                    }
                    it.averageAcidDetergentFiber = original.averageAcidDetergentFiber?.let {
                        convertMeasurement(it, unitSystem, it.variableRepresentation, overrides)
                    }
                    it.averageNeutralDetergentFiber = original.averageNeutralDetergentFiber?.let {
                        convertMeasurement(it, unitSystem, it.variableRepresentation, overrides)
                    }
                    it.averageStarch = original.averageStarch?.let {
                        convertMeasurement(it, unitSystem, it.variableRepresentation, overrides)
                    }
                    it.averageCrudeProtein = original.averageCrudeProtein?.let {
                        convertMeasurement(it, unitSystem, it.variableRepresentation, overrides)
                    }
                    it.averageSugar = original.averageSugar?.let {
                        convertMeasurement(it, unitSystem, it.variableRepresentation, overrides)
                    }
                    it.maxAcidDetergentFiber = original.maxAcidDetergentFiber?.let {
                        convertMeasurement(it, unitSystem, it.variableRepresentation, overrides)
                    }
                    it.maxNeutralDetergentFiber = original.maxNeutralDetergentFiber?.let {
                        convertMeasurement(it, unitSystem, it.variableRepresentation, overrides)
                    }
                    it.maxStarch = original.maxStarch?.let {
                        convertMeasurement(it, unitSystem, it.variableRepresentation, overrides)
                    }
                    it.maxCrudeProtein = original.maxCrudeProtein?.let {
                        convertMeasurement(it, unitSystem, it.variableRepresentation, overrides)
                    }
                    it.maxSugar = original.maxSugar?.let {
                        convertMeasurement(it, unitSystem, it.variableRepresentation, overrides)
                    }
                    it.elevation = original.elevation?.let {
                        convertMeasurementStats(it, unitSystem, overrides)
                    }
                    it.fuelRate = original.fuelRate?.let {
                        convertMeasurementStats(it, unitSystem, overrides)
                    }
                    it.applicationHeight = original.applicationHeight?.let {
                        convertMeasurementStats(it, unitSystem, overrides)
                    }
                    it.windSpeed = original.windSpeed?.let {
                        convertMeasurementStats(it, unitSystem, overrides)
                    }
                    // windDirection is an observation-stats object, so only its areaRecorded
                    // changes unit.
                    it.windDirection = original.windDirection?.let {
                        convertObservationStats(it, unitSystem, overrides)
                    }
                    it.rate = original.rate?.let {
                        convertMeasurementStats(it, unitSystem, overrides)
                    }
                    it.pressure = original.pressure?.let {
                        convertMeasurementStats(it, unitSystem, overrides)
                    }
                    it.depth = original.depth?.let {
                        convertMeasurementStats(it, unitSystem, overrides)
                    }
                    it.dosing = original.dosing?.let {
                        convertMeasurementStats(it, unitSystem, overrides)
                    }
                    it.cutLength = original.cutLength?.let {
                        convertMeasurementStats(it, unitSystem, overrides)
                    }
                    it.gaugeWheelMargin = original.gaugeWheelMargin?.let {
                        convertMeasurementStats(it, unitSystem, overrides)
                    }
                    it.downforce = original.downforce?.let {
                        convertMeasurementStats(it, unitSystem, overrides)
                    }
                    it.groundContact = original.groundContact?.let {
                        convertMeasurementStats(it, unitSystem, overrides)
                    }
                    it.rideQuality = original.rideQuality?.let {
                        convertMeasurementStats(it, unitSystem, overrides)
                    }
                    it.seedSpacingVariation = original.seedSpacingVariation?.let {
                        convertMeasurementStats(it, unitSystem, overrides)
                    }
                    it.singulation = original.singulation?.let {
                        convertMeasurementStats(it, unitSystem, overrides)
                    }
                    it.doubles = original.doubles?.let {
                        convertMeasurementStats(it, unitSystem, overrides)
                    }
                    it.skips = original.skips?.let {
                        convertMeasurementStats(it, unitSystem, overrides)
                    }
                    it.yieldVolume = original.yieldVolume?.let {
                        convertMeasurementStats(it, unitSystem, overrides)
                    }
                }
            })
        }
    }

    /**
     * Converts a MeasurementAsDouble to the unit chosen for the representation id passed in, then
     * rounds the result to the decimal places configured for that unit. Unlike convertMeasurement,
     * it skips the arithmetic when the value is missing, the unit is missing or the value is
     * already in the target unit. In those cases the input object is returned unrounded. The
     * result's vrDomainId is always the id passed in, whatever the input carried.
     */
    fun convertMeasurementAsDouble(
        mad: MeasurementAsDouble?,
        destinationUnitSystem: UnitSystem,
        variableRepresentationId: String,
        overrides: List<Preference>
    ): MeasurementAsDouble? {
        if (mad == null) return null

        // An unknown id is logged and the input comes back unchanged.
        val rep = representationManager.findById(variableRepresentationId)
        if (rep == null) {
            Log.w("MeasurementAsDoubleConversion", "Unknown variable representation ID {$variableRepresentationId}!")
            return mad
        }
        // override is the value of the first preference for the representation's variable group.
        // defaultSystemPref carries both the default unit and its decimal count for the
        // destination system.
        val override = overrides.firstOrNull { it.type == rep.variableGroup }?.value
        val defaultSystemPref = rep.uomDefaults?.get(destinationUnitSystem.v3UnitSystem)
        // Looks for an allowed preference of this representation that names the override unit
        // within the destination system, so its decimal setting can be used when the override is
        // the chosen unit.
        val correctSystemPref = rep.uomPreferences?.firstOrNull { pref ->
            pref.unitOfMeasure == override && pref.unitOfMeasureSystem == destinationUnitSystem.v3UnitSystem
        }
        // The override comes first and then the destination system's default. An override wins
        // here even when no preference of the destination system lists it.
        val resolvedUnit =
            override ?: defaultSystemPref?.unitOfMeasure
        // Unlike in convertMeasurement, a blank unit id is treated the same as a missing one.
        if (resolvedUnit == null || resolvedUnit.isBlank()) {
            Log.w("MeasurementAsDoubleConversion", "No unit available for rep $variableRepresentationId!")
            return mad
        }

        // There are three early returns: no source unit, no numeric value, or a source unit
        // already equal to the target. Example: when mad.unit and resolvedUnit are both u1, mad
        // itself is returned, even if its value has more decimals than configured.
        return if (mad.unit.isNullOrBlank() || mad.getValueAsDouble() == null || resolvedUnit == mad.unit) {
            Log.i("MeasurementAsDoubleConversion", "Nothing to convert.")
            mad
        } else {
            var converted = unitConverter.convertAny(
                value = mad.getValueAsDouble().toDouble(),
                from = unitConverter.unitSystemManager.findUnit(mad.unit),
                to = unitConverter.unitSystemManager.findUnit(resolvedUnit)
            )
            // Round to the configured number of decimals; a preference matching the override wins over the default
            var decimalPlaces = defaultSystemPref?.decimal
            // The resolvedUnit == override test matters when override is null. A preference with a
            // null unitOfMeasure in the destination system would then match correctSystemPref, and
            // this test keeps its decimals from replacing the default's while the default unit is
            // in use. An override with no matching preference in this system keeps the default's
            // decimals.
            if (correctSystemPref != null && resolvedUnit == override) {
                decimalPlaces = correctSystemPref.decimal
            }
            // Without a decimal setting, the converted value is returned at full precision.
            if (decimalPlaces != null) {
                // Rounds half up at the given scale. Example: with decimalPlaces 2, 3.14159
                // becomes 3.14 and 1.23678 becomes 1.24.
                converted = BigDecimal(converted).setScale(decimalPlaces.toInt(), BigDecimal.ROUND_HALF_UP).toDouble()
            }
            // A new object is returned, carrying only the value, the unit and vrDomainId.
            MeasurementAsDouble().apply {
                setValueAsDouble(converted)
                unit = resolvedUnit
                vrDomainId = variableRepresentationId
            }
        }
    }

    /**
     * Reports whether unit is not among the units the representation accepts for unitSystem. It
     * returns false when unit equals the system's default or any preference listed for that
     * system, and true otherwise. Overrides are not consulted, and an unknown representation
     * counts as not needing conversion. Example: default u1 and a same-system preference u2 give
     * false for u2 and true for u3.
     */
    fun needsConversion(
        unit: String?,
        variableRepresentationId: String?,
        unitSystem: UnitSystem
    ): Boolean {
        // A null id is still sent through the lookup rather than returning early.
        val rep = representationManager.findById(variableRepresentationId ?: "")
        if (rep == null) {
            Log.w(
                "needsConversion",
                "Unknown variable representation ID {$variableRepresentationId}!"
            )
            return false
        }
        val match = rep.uomDefaults?.get(unitSystem.v3UnitSystem)?.unitOfMeasure
        // A null unit equals a null default here, so a representation with no default for this
        // system treats a missing unit as already correct.
        if (unit == match) {
            return false
        }
        // Only preferences of the same unit system count, so a unit allowed only in another system
        // still reports true.
        val prefsMatch =
            rep.uomPreferences?.firstOrNull { it.unitOfMeasure == unit && it.unitOfMeasureSystem == unitSystem.v3UnitSystem }
        if (prefsMatch != null) {
            return false
        }
        return true
    }

    /**
     * Returns the unit id that convertMeasurement would choose for this representation, using the
     * same override-then-default order, without converting any value. An unknown representation,
     * or one with neither an override nor a default, gives an empty string instead of null.
     */
    fun unitForVariableRepId(
        variableRepresentationId: String,
        unitSystem: UnitSystem,
        overrides: List<Preference>
    ): String {
        val rep = representationManager.findById(variableRepresentationId)
        if (rep == null) {
            Log.w(
                "unitForVariableRepId",
                "Unknown variable representation ID {$variableRepresentationId}!"
            )
            return ""
        }
        // As in convertMeasurement, the first override for the variable group wins, and a null
        // value in it falls back to the default.
        val override = overrides.firstOrNull { it.type == rep.variableGroup }?.value
        val match = rep.uomDefaults?.get(unitSystem.v3UnitSystem)?.unitOfMeasure
        // Equivalent to override ?: match ?: "". An override is returned whichever unit system it
        // belongs to.
        return override ?: if (match != null) {
            match
        } else {
            ""
        }
    }
}
