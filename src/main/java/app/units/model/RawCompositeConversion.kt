/*
 * Serializable raw model of a composite conversion: a domain id, scale and base offset plus the
 * unit components it is built from.
 */
package app.units.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.wellatec.isg.opscenter.unitsystem.unitsandreps.importer.rawmodels.RawCompositeConversion")
data class RawCompositeConversion (
    val baseOffset: Double,
    val domainId: String,
    val scale: Double,

    /* List of components */
    val components: List<RawCompositeConversionComponent>,
)
