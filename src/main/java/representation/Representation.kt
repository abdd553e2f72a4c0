/*
 * Describes a serializable representation record under a fixed serial name. Only type, domainId,
 * domainIdShort and domainTag are required; when absent, instances defaults to an empty map and
 * every other field to null.
 */
package representation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.stats.AggregationMethod as MergeMode
import app.stats.UnitSystem

@Serializable
@SerialName("com.wellatec.isg.opscenter.unitsystem.unitsandreps.reps.Representation")
data class Representation(
	val type: String,
	val domainId: String,
	val domainIdShort: String,
	val domainTag: Int,
	val instances: Map<String, RepresentationInstance> = emptyMap(),
	val unitType: String? = null,
	val uomDefaults: Map<UnitSystem, RepresentationDefaultUom>? = null,
	val uomPreferences: List<RepresentationUomPreference>? = null,
	val deprecated: Boolean? = null,
	val sameAreaMergeMode: MergeMode? = null,
	val otherAreaMergeMode: MergeMode? = null,
	val decimal: Int? = null,
	val digits: Int? = null,
	val useThousandSeparators: Boolean? = null,
	val variableGroup: String? = null
) {
	/**
	 * Empty companion gives a target for extension functions.
	 */
	companion object
}
