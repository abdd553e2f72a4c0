/*
 * Ties the shared JSON array codec to HarvestMachineType by supplying one list type reference and
 * one item type reference, both created when the codec is built.
 */
package app.converter

import com.wellatec.api.axiom.generated.v3.HarvestMachineType
import com.fasterxml.jackson.core.type.TypeReference

class HarvestMachineJson: AxiomJsonCodec<HarvestMachineType>() {
    override fun listTypeReference() = listRef
    override fun itemTypeReference() = singleRef
    class HarvestMachineListRef : TypeReference<List<HarvestMachineType>>()

    private val singleRef = HarvestMachineRef()
    private val listRef = HarvestMachineListRef()
    class HarvestMachineRef : TypeReference<HarvestMachineType>()
}
