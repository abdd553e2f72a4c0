/*
 * Supplies the Jackson type references that AxiomJsonCodec uses to read one Address or a list of
 * them.
 */
package app.converter

import com.wellatec.api.axiom.generated.v3.Address
import com.fasterxml.jackson.core.type.TypeReference

public class AddressTypes: AxiomJsonCodec<Address>() {

    override fun listTypeReference(): TypeReference<List<Address>> = listType

    override fun itemTypeReference(): TypeReference<Address> = singleType

    private val singleType = AddressType()

    private val listType = AddressListType()

    /**
     * Subclassing captures the generic argument, so Jackson sees Address rather than an erased
     * type.
     */
    public class AddressType: TypeReference<Address>()

    public class AddressListType: TypeReference<List<Address>>()
}
