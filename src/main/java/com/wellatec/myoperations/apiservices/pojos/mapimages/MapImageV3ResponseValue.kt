/*
 * Holds the payload of a map image response; all four fields are lateinit and must be set before
 * being read.
 */
package com.wellatec.myoperations.apiservices.pojos.mapimages

import java.io.Serializable

class MapImageV3ResponseValue : Serializable
{
    lateinit var extent: MapExtentV3Response
    lateinit var image: String
    lateinit var legend : MapLegendV3Response
    lateinit var links : List<LinkV3Reponse>
}
