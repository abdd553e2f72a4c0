/*
 * Reads and writes Point JSON with one AxiomBaseObjectMapper and a shared Jackson type reference.
 */
package app.converter

import com.wellatec.api.axiom.generated.v3.Point
import com.wellatec.axiom.databind.jackson.AxiomBaseObjectMapper
import com.fasterxml.jackson.core.type.TypeReference

public object PointJson {

    private val mapper = AxiomBaseObjectMapper()

    private val pointType = object : TypeReference<Point>() {}

    /**
     * Null input short-circuits to null.
     */
    @JvmStatic
    public fun parsePoint(json: String?): Point? = json?.let { mapper.readValue(it, pointType) }

    /**
     * A null point is written as the JSON literal null.
     */
    @JvmStatic
    public fun writePoint(point: Point?): String =
        mapper.writerFor(pointType).writeValueAsString(point)
}
