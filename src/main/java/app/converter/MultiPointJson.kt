/*
 * Specializes the shared JSON array codec for MultiPoint values; the nested TypeReference
 * subclasses keep the generic element type available to Jackson at runtime.
 */
package app.converter

import com.wellatec.api.axiom.generated.v3.MultiPoint
import com.fasterxml.jackson.core.type.TypeReference

class MultiPointJson : AxiomJsonCodec<MultiPoint>() {
    override fun listTypeReference() = listRef
    override fun itemTypeReference() = singleRef
    class MultiPointListRef : TypeReference<List<MultiPoint>>()

    private val singleRef = MultiPointRef()
    private val listRef = MultiPointListRef()
    class MultiPointRef : TypeReference<MultiPoint>()
}
