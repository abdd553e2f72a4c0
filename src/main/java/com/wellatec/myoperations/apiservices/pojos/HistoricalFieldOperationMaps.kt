package com.wellatec.myoperations.apiservices.pojos

import com.wellatec.myoperations.apiservices.pojos.mapimages.MapImageV3Response

/**
 * One field operation of the historical maps page, with the map image of each of its measurement
 * layers.
 */
class HistoricalFieldOperationMaps {
    lateinit var fieldOperationId: String
    lateinit var maps: List<LayerMap>

    class LayerMap {
        lateinit var measurementType: String
        lateinit var mapImage: MapImageV3Response
    }
}
