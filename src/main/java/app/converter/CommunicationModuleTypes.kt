/*
 * Supplies the Jackson type references AxiomJsonCodec needs to read CommunicationModule JSON,
 * either a single object or a list.
 */
package app.converter

import com.wellatec.api.axiom.generated.v3.CommunicationModule
import com.fasterxml.jackson.core.type.TypeReference

public class CommunicationModuleTypes: AxiomJsonCodec<CommunicationModule>() {

    override fun listTypeReference(): TypeReference<List<CommunicationModule>> = listType

    override fun itemTypeReference(): TypeReference<CommunicationModule> = singleType

    /**
     * One reference object per codec instance, created at construction and reused by every getter
     * call.
     */
    private val singleType = CommunicationModuleType()

    private val listType = CommunicationModuleListType()

    public class CommunicationModuleType: TypeReference<CommunicationModule>()

    public class CommunicationModuleListType: TypeReference<List<CommunicationModule>>()
}
