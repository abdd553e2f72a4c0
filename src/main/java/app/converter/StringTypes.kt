/*
 * Gives AxiomJsonCodec the Jackson type references for plain strings, one value or a list of them.
 */
package app.converter

import com.fasterxml.jackson.core.type.TypeReference

public class StringTypes: AxiomJsonCodec<String>() {

    override fun listTypeReference(): TypeReference<List<String>> = listType

    override fun itemTypeReference(): TypeReference<String> = singleType

    private val singleType = StringType()

    private val listType = StringListType()

    public class StringType: TypeReference<String>()

    /**
     * Captures List of String for Jackson at runtime.
     */
    public class StringListType: TypeReference<List<String>>()
}
