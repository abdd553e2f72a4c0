/*
 * Lets the shared array codec read Metadata arrays by returning fixed type references, which the
 * base class resolves into a Jackson type on first use.
 */
package app.converter

import com.wellatec.api.axiom.generated.v3.Metadata
import com.fasterxml.jackson.core.type.TypeReference

class MetadataJson: AxiomJsonCodec<Metadata>(){

    override fun listTypeReference() = listRef
    override fun itemTypeReference() = singleRef
    class MetadataListRef : TypeReference<List<Metadata>>()

    private val singleRef = MetadataRef()
    private val listRef = MetadataListRef()
    class MetadataRef : TypeReference<Metadata>()
}
