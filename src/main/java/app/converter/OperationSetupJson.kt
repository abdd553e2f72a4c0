/*
 * Binds the shared JSON array codec to OperationSetup, returning one list TypeReference and one
 * item TypeReference that each codec creates at construction.
 */
package app.converter

import com.wellatec.myoperations.data.pojo.OperationSetup
import com.fasterxml.jackson.core.type.TypeReference

class OperationSetupJson : AxiomJsonCodec<OperationSetup>() {
    override fun listTypeReference() = listRef
    override fun itemTypeReference() = singleRef
    class OperationSetupListRef : TypeReference<List<OperationSetup>>()

    private val singleRef = OperationSetupRef()
    private val listRef = OperationSetupListRef()
    class OperationSetupRef : TypeReference<OperationSetup>()
}
