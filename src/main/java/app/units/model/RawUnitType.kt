/*
 * Serializable raw unit type grouping scalar and composite conversion lists under one domain id.
 */
package app.units.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.wellatec.isg.opscenter.unitsystem.unitsandreps.importer.rawmodels.RawUnitType")
data class RawUnitType(
    val domainId: String,
    val scalarConversions: List<RawScalarConversion>,
    val compositeConversions: List<RawCompositeConversion>
)
