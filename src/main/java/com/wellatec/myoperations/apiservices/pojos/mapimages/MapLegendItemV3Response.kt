/*
 * Holds one legend range, built directly or copied from a generated MapLegendItem.
 */
package com.wellatec.myoperations.apiservices.pojos.mapimages

import com.wellatec.api.axiom.generated.v3.MapLegendItem

data class MapLegendItemV3Response(var label: String? = null, var minimum: Double = 0.0, var maximum: Double = 0.0,
                                    var hexColor: String = "", var percent: Double = 0.0) : java.io.Serializable {
    /**
     * A null item keeps the defaults; null numbers become 0.0 and a null colour becomes "", but
     * label may stay null.
     */
    constructor(v3Item: MapLegendItem?) : this() {
        if (v3Item != null) {
            label = v3Item.label
            minimum = v3Item.minimum ?: 0.0
            maximum = v3Item.maximum ?: 0.0
            hexColor = v3Item.hexColor ?: ""
            percent = v3Item.percent ?: 0.0
        }
    }
}
