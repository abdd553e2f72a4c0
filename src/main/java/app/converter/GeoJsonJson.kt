/*
 * Parses GeoJSON text into a GeoJsonObject with a shared Jackson mapper.
 */
package app.converter

import com.fasterxml.jackson.core.json.JsonReadFeature
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.json.JsonMapper
import org.geojson.GeoJsonObject

public object GeoJsonJson {

    /**
     * Accepts NaN and Infinity tokens that strict JSON rejects.
     */
    @JvmField
    val mapper = JsonMapper.builder()
        .enable(JsonReadFeature.ALLOW_NON_NUMERIC_NUMBERS)
        .build()

    @JvmField
    val geoJsonType = object : TypeReference<GeoJsonObject>() {}

    /**
     * Null input returns null without calling Jackson; malformed text makes readValue throw.
     */
    @JvmStatic
    public fun parseGeoJson(json: String?): GeoJsonObject? =
        json?.let { mapper.readValue(it, geoJsonType) }
}
