/*
 * Orders map layers for a work type, first by position in that type's fixed name list, then by the
 * string ResourceLookup finds for the name. The companion lists give the priority order for each
 * work type. ListIndexFunction and ContextValueFunction supply the two keys, and compareBy chains
 * them.
 */
package app.layersort

import android.content.Context
import app.operations2.MapLayer

class WorkTypeComparator(
    val context: Context?,
    val workType: String,
) : Comparator<MapLayer?> {

    companion object {
        val tillageFields: List<String> = listOf(
            "TillageDepthResult",
            "TillagePressureResult",
            "TillageDepthTarget",
            "TillagePressureTarget",
            "TillageSpeedResult",
        )
        val seedingFields: List<String> = listOf(
            "SeedingVarietiesResult",
            "SeedingVarietiesTarget",
            "SeedingRateResult",
            "Singulation",
            "SeedingRateTarget",
            "SeedingSpeedResult",
        )

        val harvestFields: List<String> = listOf(
            "HarvestYieldResult",
            "YieldByMass",
            "HarvestMoistureResult",
            "HarvestSpeedResult",
            "Varieties",
            "Equipment",
            "Date",
            "HarvestWetMassResult",
            "CrudeProtein",
            "Oil",
            "WetMass",
            "Productivity",
            "NetMassThroughput",
            "GrossMassThroughput",
            "NetMassFuelEfficiency",
            "FuelProductivity",
            "FuelRate",
            "Elevation",
            "HarvestAdfResult",
            "HarvestNdfResult",
            "HarvestStarchResult",
            "HarvestSugarResult",
            "HarvestTrashResult",
            "HarvestYieldContourResult",
        )

        val applicationFields: List<String> = listOf(
            "ApplicationRateResult",
            "ApplicationRateTarget",
            "ApplicationSpeedResult"
        )
    }

    override fun compare(
        layer1: MapLayer?,
        layer2: MapLayer?,
    ): Int {
        // Unknown work types get an empty list, so every layer ties at index Int.MAX_VALUE and
        // only the looked-up string decides.
        val order = when (workType) {
            "tillage" -> tillageFields
            "seeding" -> seedingFields
            "harvest" -> harvestFields
            "application" -> applicationFields
            else -> emptyList()
        }
        // Example for harvest: YieldByMass has index 1 and Elevation has 17, so YieldByMass sorts
        // first. Two unlisted layers then compare by looked-up string, and a null string sorts
        // before any other.
        return compareBy(ListIndexFunction(order), ContextValueFunction(this)).compare(layer1, layer2)
    }

}
