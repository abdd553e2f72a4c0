/*
 * One serializable component of a composite conversion, naming a unit type and unit of measure
 * with an integer exponent.
 */
package app.units.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.wellatec.isg.opscenter.unitsystem.unitsandreps.importer.rawmodels.RawCompositeConversionComponent")
data class RawCompositeConversionComponent(
    val exponent: Int,
    val unitType: String,
    val unitOfMeasure: String,
)
