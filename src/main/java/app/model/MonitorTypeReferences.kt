/*
 * Supplies the Jackson type references that AxiomJsonCodec uses to read and write Monitor values,
 * both as single items and as lists. Each reference is created once per codec and then reused.
 */
package app.model

import app.converter.AxiomJsonCodec
import com.wellatec.api.axiom.generated.v3.Monitor
import com.fasterxml.jackson.core.type.TypeReference

class MonitorTypeReferences : AxiomJsonCodec<Monitor>() {

    private val monitorType = MonitorTypeReference()
    private val monitorListType = MonitorListTypeReference()

    override fun listTypeReference(): TypeReference<List<Monitor>> {
        return monitorListType
    }

    override fun itemTypeReference(): TypeReference<Monitor> {
        return monitorType
    }

    /**
     * Subclassing TypeReference keeps the full generic type List<Monitor> available at runtime,
     * which erasure would otherwise lose.
     */
    private class MonitorListTypeReference : TypeReference<List<Monitor>>()
    private class MonitorTypeReference : TypeReference<Monitor>()
}
