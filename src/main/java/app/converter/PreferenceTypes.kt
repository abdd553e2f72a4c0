/*
 * Gives AxiomJsonCodec the Jackson type references it reads Preference JSON with, as a single
 * value or a list.
 */
package app.converter

import com.wellatec.api.axiom.generated.v3.Preference
import com.fasterxml.jackson.core.type.TypeReference

public class PreferenceTypes: AxiomJsonCodec<Preference>() {

    override fun listTypeReference(): TypeReference<List<Preference>> = listType

    override fun itemTypeReference(): TypeReference<Preference> = singleType

    private val singleType = PreferenceType()

    private val listType = PreferenceListType()

    public class PreferenceType: TypeReference<Preference>()

    /**
     * The type argument in the supertype carries the list element type to Jackson.
     */
    public class PreferenceListType: TypeReference<List<Preference>>()
}
