/*
 * Gives AxiomJsonCodec the Jackson type references for reading Capability, as one value or a list.
 */
package app.converter

import com.wellatec.api.axiom.generated.v3.Capability
import com.fasterxml.jackson.core.type.TypeReference

public class CapabilityTypes: AxiomJsonCodec<Capability>() {

    /**
     * Both getters hand back the same stored instance on every call rather than building a new
     * reference.
     */
    override fun listTypeReference(): TypeReference<List<Capability>> = listType

    override fun itemTypeReference(): TypeReference<Capability> = singleType

    private val singleType = CapabilityType()

    private val listType = CapabilityListType()

    public class CapabilityType: TypeReference<Capability>()

    public class CapabilityListType: TypeReference<List<Capability>>()
}
