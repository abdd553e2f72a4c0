/*
 * Gives AxiomJsonCodec the Jackson type references for Product, one item or a list.
 */
package app.converter

import com.wellatec.api.axiom.generated.v3.Product
import com.fasterxml.jackson.core.type.TypeReference

public class ProductTypes: AxiomJsonCodec<Product>() {

    /**
     * Returns the stored reference, so each call reuses the same object.
     */
    override fun listTypeReference(): TypeReference<List<Product>> = listType

    override fun itemTypeReference(): TypeReference<Product> = singleType

    private val singleType = ProductType()

    private val listType = ProductListType()

    public class ProductType: TypeReference<Product>()

    public class ProductListType: TypeReference<List<Product>>()
}
