/*
 * Lazily loads two JSON raw resources into the unit data used for conversion: a representation
 * index keyed by id, and a unit registry built from unit types. unitConverter wraps the registry,
 * so reading it the first time triggers the registry's load. Both loaders read through the
 * ContextUnitRepository's context, so they work on that subclass.
 */
package app.units.conversion

import app.units.UnitConverter
import app.units.model.RawUnitType
import com.wellatec.myoperations.R
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import java.io.BufferedReader
import java.io.InputStreamReader
import representation.Representation
import representation.RepresentationIndex
import units.CompositeConversionFactor
import units.CompositeUnitOfMeasure
import units.ScalarUnitOfMeasure
import units.UnitRegistry
import units.UnitType

abstract class UnitRepository {

    val representations: Lazy<RepresentationIndex> =
        lazy {
            RepresentationIndex().apply {
                val repString = BufferedReader(
                    InputStreamReader(
                        (this@UnitRepository as ContextUnitRepository).context.resources
                            .openRawResource(R.raw.representation_system)
                    )
                ).use {
                    it.readText()
                }
                // The JSON object's keys become repsById's ids, and each value decodes as a
                // Representation.
                repsById = Json.decodeFromString(MapSerializer(String.serializer(), Representation.serializer()), repString)
            }
        }

    val units: Lazy<UnitRegistry> = lazy {
        val unitsString = BufferedReader(
            InputStreamReader(
                (this@UnitRepository as ContextUnitRepository).context.resources.openRawResource(R.raw.unit_system)
            )
        ).use { it.readText() }
        val rawUnits = Json.decodeFromString(ListSerializer(RawUnitType.serializer()), unitsString)
        UnitRegistry().apply {
            rawUnits.forEach { rawUnit ->
                val unitType = UnitType(rawUnit.domainId)
                // Scalar units are registered under their type with no duplicate check here.
                rawUnit.scalarConversions.forEach { rawScalar ->
                    val unit = ScalarUnitOfMeasure(rawScalar.unitOfMeasure, rawScalar.scale, rawScalar.baseOffset)
                    registerUnit(unit, unitType)
                }
                unitType.compositeConversionFactors = rawUnit.compositeConversions.map { rawComposite ->
                    // Composite symbol is the concatenation of each component's unit and exponent
                    val compositeSymbol = rawComposite.components.fold("") { acc, comp ->
                        acc + comp.unitOfMeasure + comp.exponent
                    }
                    val compositeUnit = CompositeUnitOfMeasure(compositeSymbol)
                    // Two conversions yielding the same symbol register the unit once, but each
                    // still produces its own conversion factor.
                    if (!unitsBySymbol.containsKey(compositeSymbol)) {
                        registerUnit(compositeUnit, unitType)
                    }
                    CompositeConversionFactor(compositeSymbol, rawComposite.scale, rawComposite.baseOffset, unitType)
                }
            }
        }
    }

    /**
     * Reading units.value inside the lazy block means the registry is parsed no earlier than the
     * converter's first use.
     */
    val unitConverter = lazy { UnitConverter(units.value) }
}
