/*
 * Provides AxiomJsonCodec with the Jackson type references for reading MachineCapability JSON as
 * one object or as a list.
 */
package app.converter

import com.wellatec.api.axiom.generated.v3.MachineCapability
import com.fasterxml.jackson.core.type.TypeReference

public class MachineCapabilityTypes: AxiomJsonCodec<MachineCapability>() {

    /**
     * Both getters return fields set at construction, so each call reuses one reference.
     */
    override fun listTypeReference(): TypeReference<List<MachineCapability>> = listType

    override fun itemTypeReference(): TypeReference<MachineCapability> = singleType

    private val singleType = MachineCapabilityType()

    private val listType = MachineCapabilityListType()

    public class MachineCapabilityType: TypeReference<MachineCapability>()

    public class MachineCapabilityListType: TypeReference<List<MachineCapability>>()
}
