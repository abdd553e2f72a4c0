/*
 * Gives AxiomJsonCodec the Jackson type references for GeoJsonObject values, single or in a list,
 * created once per codec.
 */
package app.converter

import com.fasterxml.jackson.core.type.TypeReference
import org.geojson.GeoJsonObject

public class GeoJsonObjectTypes: AxiomJsonCodec<GeoJsonObject>() {

    override fun listTypeReference(): TypeReference<List<GeoJsonObject>> = listType

    override fun itemTypeReference(): TypeReference<GeoJsonObject> = singleType

    private val singleType = GeoJsonObjectType()

    private val listType = GeoJsonObjectListType()

    /**
     * The supertype's type argument is what Jackson reads; no body is needed.
     */
    public class GeoJsonObjectType: TypeReference<GeoJsonObject>()

    public class GeoJsonObjectListType: TypeReference<List<GeoJsonObject>>()
}
