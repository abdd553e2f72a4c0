/*
 * Serializable default unit of measure for one UnitSystem, with a value range and display digits;
 * every field is required when decoding.
 */
package representation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.stats.UnitSystem

@Serializable
@SerialName("com.wellatec.isg.opscenter.unitsystem.unitsandreps.reps.RepresentationDefaultUom")
data class RepresentationDefaultUom(
	val unitOfMeasure: String,
	val unitOfMeasureSystem: UnitSystem,
	val maxValue: Double,
	val minValue: Double,
	val digits: Int,
	val decimal: Int
) {
	companion object
}
