/*
 * Maps a deserialized map image response onto MapImage, keeping only the encoded image, extent and
 * legend from its value.
 */
package com.wellatec.myoperations.apiservices.pojos.mapimages

import java.io.Serializable

class MapImageV3Response : Serializable {
    lateinit var declaredType: String
    var globalScope: Boolean = false
    lateinit var name: String
    var nil: Boolean = false
    lateinit var scope: String
    var typeSubstituted: Boolean = false
    lateinit var value: MapImageV3ResponseValue

    // Remove encoding metadata (everything up to the first comma) if it exists
    private fun removeEncodingMetadata(imageString: String): String {
        // With no comma, indexOf gives -1, so substring(0) keeps the whole string;
        // "data:image/png;base64,AAA" becomes "AAA".
        return imageString.substring(imageString.indexOf(",") + 1)
    }

    fun toMapImage(): MapImage
    {
        // Throws if value was never set; the URL and bitmap stay null.
        return MapImage(null, removeEncodingMetadata(value.image), value.extent, value.legend, null)
    }
}
