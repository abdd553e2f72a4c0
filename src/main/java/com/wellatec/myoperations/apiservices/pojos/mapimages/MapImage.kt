/*
 * Holds one map image: URL or encoded text, extent, legend and decoded bitmap, all nullable.
 */
package com.wellatec.myoperations.apiservices.pojos.mapimages

import android.graphics.Bitmap

class MapImage(var imageUrl: String? = null, var encodedImage: String? = null, var extent: MapExtentV3Response? = null,
               var mapLegend: MapLegendV3Response? = null, var image: Bitmap? = null)
