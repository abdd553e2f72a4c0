package app.converter

import com.wellatec.api.axiom.generated.v3.Terminals
import com.wellatec.axiom.databind.jackson.AxiomBaseObjectMapper
import com.fasterxml.jackson.core.type.TypeReference

public object TerminalsJson {

    /**
     * One mapper, built on first access to the object and reused for each parse.
     */
    private val mapper = AxiomBaseObjectMapper()

    private val terminalsType = object : TypeReference<Terminals>() {}

    public fun parseTerminals(json: String?): Terminals = mapper.readValue(json, terminalsType)
}
