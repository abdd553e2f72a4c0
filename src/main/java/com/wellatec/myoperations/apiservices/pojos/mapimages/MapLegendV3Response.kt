/*
 * Holds a legend's unit id and ranges, built from a generated MapLegend or a
 * FieldOperationLayerLegend, whose items both pass through one converter.
 */
package com.wellatec.myoperations.apiservices.pojos.mapimages

import com.wellatec.api.axiom.generated.v3.FieldOperationLayerLegend
import com.wellatec.api.axiom.generated.v3.MapLegend
import com.wellatec.api.axiom.generated.v3.MapLegendItem

import java.util.ArrayList

data class MapLegendV3Response(var unitId: String? = null, var ranges: List<MapLegendItemV3Response> = emptyList()) : java.io.Serializable {
    /**
     * A null legend leaves unitId null and ranges empty.
     */
    constructor(v3MapLegend: MapLegend?) : this() {
        if (v3MapLegend != null) {
            unitId = v3MapLegend.unitId
            val v3Ranges = v3MapLegend.ranges
            ranges = convertV3MapLegendItemsToMapLegendItemV3Reponse(v3Ranges)
        }
    }

    /**
     * This source is not nullable, and its items come from legends rather than ranges.
     */
    constructor(v3MapLegend: FieldOperationLayerLegend) : this() {
        unitId = v3MapLegend.unitId
        val v3Ranges = v3MapLegend.legends
        ranges = convertV3MapLegendItemsToMapLegendItemV3Reponse(v3Ranges)
    }

    private fun convertV3MapLegendItemsToMapLegendItemV3Reponse(v3Ranges: List<MapLegendItem>): List<MapLegendItemV3Response> {
        // Sized to the source list; the output keeps source order with one entry per item, and an
        // empty input gives an empty list.
        val mapLegendItemV3Responses = ArrayList<MapLegendItemV3Response>(v3Ranges.size)
        for (v3LegendItem in v3Ranges) {
            mapLegendItemV3Responses.add(MapLegendItemV3Response(v3LegendItem))
        }
        return mapLegendItemV3Responses
    }
}
