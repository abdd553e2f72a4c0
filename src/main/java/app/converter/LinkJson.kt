/*
 * Specializes the shared JSON array codec for Link values; each codec instance holds its own pair
 * of type references for the base class.
 */
package app.converter

import com.wellatec.api.axiom.generated.v3.Link
import com.fasterxml.jackson.core.type.TypeReference

class LinkJson : AxiomJsonCodec<Link>(){
    override fun listTypeReference() = listRef
    override fun itemTypeReference() = singleRef
    class LinkListRef : TypeReference<List<Link>>()

    private val singleRef = LinkRef()
    private val listRef = LinkListRef()
    class LinkRef : TypeReference<Link>()
}
