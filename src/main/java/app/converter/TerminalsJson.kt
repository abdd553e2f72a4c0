/*
 * Parses JSON into Terminals with a shared AxiomBaseObjectMapper; the mapper and the type
 * reference are both exposed to Java as static fields.
 */
package app.converter

import com.wellatec.api.axiom.generated.v3.Terminals
import com.wellatec.axiom.databind.jackson.AxiomBaseObjectMapper
import com.fasterxml.jackson.core.type.TypeReference

public object TerminalsJson {

    @JvmField
    val mapper = AxiomBaseObjectMapper()

    /**
     * Anonymous subclass so Jackson sees Terminals despite erasure.
     */
    @JvmField
    val terminalsType = object : TypeReference<Terminals>() {}

    @JvmStatic
    public fun parseTerminals(json: String?): Terminals = mapper.readValue(json, terminalsType)
}
