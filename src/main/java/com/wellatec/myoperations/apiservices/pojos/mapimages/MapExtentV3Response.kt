/*
 * Holds the latitude and longitude bounds of a map image, either empty or copied from a generated
 * MapExtent.
 */
package com.wellatec.myoperations.apiservices.pojos.mapimages

import com.wellatec.api.axiom.generated.v3.MapExtent

import java.io.Serializable

class MapExtentV3Response : Serializable
{
    var minimumLatitude: Double = 0.0
    var maximumLatitude: Double = 0.0
    var minimumLongitude: Double = 0.0
    var maximumLongitude: Double = 0.0

    constructor()

    constructor(v3Extent: MapExtent?) : this()
    {
        // A null extent, or any null bound within it, leaves that bound at 0.0 instead of null.
        if (v3Extent != null)
        {
            minimumLatitude = v3Extent.minimumLatitude ?: 0.0
            maximumLatitude = v3Extent.maximumLatitude ?: 0.0
            minimumLongitude = v3Extent.minimumLongitude ?: 0.0
            maximumLongitude = v3Extent.maximumLongitude ?: 0.0
        }
    }
}
