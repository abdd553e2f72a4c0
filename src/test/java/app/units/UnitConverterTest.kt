/*
 * Checks the unit converter that ContextUnitRepository builds over the Robolectric application's
 * context. The cases cover scalar units of one type, rate units written as composites such as
 * gal1ac-1, conversions between scalar and composite units, and refusals for mismatched types or
 * missing factors. The last case covers the per-system defaults a representation gives. Each test
 * converts either through the convert helper or by calling convertAny directly, with units looked
 * up by id in the repository's registry.
 */
package app.units

import android.app.Application
import org.robolectric.RuntimeEnvironment
import app.stats.UnitSystem
import app.units.conversion.ContextUnitRepository
import app.units2.MissingConversionException
import app.units2.UnitTypeMismatchException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import units.CompositeUnitOfMeasure

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UnitConverterTest {
    /**
     * Registry and converter both come from this one repository, so unit lookups and conversions
     * share its tables.
     */
    private val repository = ContextUnitRepository(RuntimeEnvironment.getApplication())
    private val registry = repository.units.value
    private val converter = repository.unitConverter.value

    /**
     * Looks up both ids in the registry and hands the two units to convertAny; the result is the
     * value expressed in the target unit.
     */
    private fun convert(value: Double, from: String, to: String) =
        converter.convertAny(value, registry.findUnit(from), registry.findUnit(to))

    @Test
    fun scalarsOfOneTypeConvertThroughTheBaseUnit() {
        // 1.609344 km must come out as exactly 1 mi, going through the type's base unit.
        assertEquals(1.0, convert(1.609344, "km", "mi"), 1e-9)
    }

    @Test
    fun volumeUnitsOfTheAppsRatesConvertByTheirPhysicalSize() {
        assertEquals(1.0, convert(8.0, "pt", "gal"), 1e-9)
        assertEquals(1.0, convert(32.0, "floz", "qt"), 1e-9)
        assertEquals(1.0, convert(1000.0, "ml", "l"), 1e-9)
        assertEquals(10.0, convert(1.0e6, "ul", "dl"), 1e-9)
        // Rates convert per component: the per-acre part is the same on both sides, so only the
        // volume changes, and 1 gal per acre becomes 3.785411784 l per acre.
        assertEquals(3.785411784, convert(1.0, "gal1ac-1", "l1ac-1"), 1e-9)
        // kl and [m3] are the same volume, so 2.5 passes through unchanged.
        assertEquals(2.5, convert(2.5, "kl1ha-1", "[m3]1ha-1"), 1e-9)
    }

    @Test(expected = UnitTypeMismatchException::class)
    fun scalarsOfDifferentTypesAreRefused() {
        convert(1.0, "kg", "m")
    }

    @Test
    fun scalarAndCompositeConvertThroughTheTypesFactorBothWays() {
        // 2.5 ha times the area type's factor gives 25000 m2; the next line goes the other way,
        // from composite to scalar.
        assertEquals(25000.0, convert(2.5, "ha", "m2"), 1e-6)
        assertEquals(1.0, convert(4046.8564224, "m2", "ac"), 1e-9)
    }

    @Test(expected = MissingConversionException::class)
    fun scalarToCompositeWithoutAFactorIsRefused() {
        // Mass has no factor to square metres, so the converter throws instead of returning a
        // value.
        convert(1.0, "kg", "m2")
    }

    @Test
    fun rateDefaultsOfARepresentationConvertComponentByComponent() {
        // The representation's uomDefaults map each UnitSystem to a default whose unitOfMeasure
        // string is wrapped in a composite here.
        val defaults = repository.representations.value.findById("vrAppRateMassTarget")!!.uomDefaults!!
        val metric = CompositeUnitOfMeasure(defaults[UnitSystem.METRIC]!!.unitOfMeasure)
        val english = CompositeUnitOfMeasure(defaults[UnitSystem.ENGLISH]!!.unitOfMeasure)
        // 1 kg/ha = (1 / 0.45359237) lb per (10000 / 4046.8564224) ac
        assertEquals(4046.8564224 / 10000 / 0.45359237, converter.convertAny(1.0, metric, english), 1e-9)
        // An unknown representation id gives null rather than an exception.
        assertNull(repository.representations.value.findById("noSuchRepresentation"))
    }
}
