/*
 * Serializable raw scalar conversion for one unit of measure, carrying its scale, base offset and
 * default label.
 */
package app.units.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.wellatec.isg.opscenter.unitsystem.unitsandreps.importer.rawmodels.RawScalarConversion")
data class RawScalarConversion(
    val baseOffset: Double,
    val unitOfMeasure: String,
    val defaultLabel: String,
    val scale: Double,
)
