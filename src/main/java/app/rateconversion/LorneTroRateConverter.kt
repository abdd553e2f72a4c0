/*
 * Converts tank mix solution rates into an organization's preferred unit system through a
 * MeasurementConverter and totals them. convertRate wraps one rate in a MeasurementAsDouble and
 * asks the converter for its value; sumConvertedRates adds up each convertible result.
 */
package app.rateconversion

import app.units3.MeasurementConverter
import app.units3.UnitSystem
import com.wellatec.api.axiom.generated.v3.MeasurementAsDouble
import com.wellatec.myoperations.data.local.entity.OrgEntity
import com.wellatec.myoperations.inline_creation.tank_mix.bundle.LorneTroCreationSolutionRateBundle

internal object LorneTroRateConverter {

    // Converts a solution rate into the organization's preferred unit system.
    fun convertRate(
        solutionRate: LorneTroCreationSolutionRateBundle,
        entity: OrgEntity,
        unitConverter: MeasurementConverter,
    ): Double? {
        val unitOfMeasure = UnitSystem.fromName(entity.getUnitOfMeasurePreference())
        val organizationPreferences = entity.organizationPreferences
        val asDouble = MeasurementAsDouble().apply {
            // A missing rate is treated as 0.0 here rather than being left out.
            valueAsDouble = solutionRate.rate ?: 0.0
            unit = solutionRate.unit.unitOfMeasure
            vrDomainId = solutionRate.unit.vrId
        }

        val convertedUnit = unitConverter.convertMeasurementAsDouble(
            asDouble,
            unitOfMeasure,
            solutionRate.unit.vrId,
            organizationPreferences,
        )

        // Null when the converter produced no measurement.
        return convertedUnit?.valueAsDouble
    }

    // Sums all rates that could be converted; unconvertible rates are skipped.
    fun sumConvertedRates(
        rates: List<LorneTroCreationSolutionRateBundle>,
        entity: OrgEntity,
        unitConverter: MeasurementConverter,
    ): Double {
        // An empty list returns 0.0; for example, rates converting to 1.5 and 2.0 plus one null
        // result give 3.5.
        var sum = 0.0
        for (rate in rates) {
            convertRate(rate, entity, unitConverter)?.let { sum += it }
        }
        return sum
    }
}
