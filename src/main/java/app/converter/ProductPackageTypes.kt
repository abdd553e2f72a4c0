/*
 * Supplies AxiomJsonCodec with the Jackson type references for ProductPackage, one value or a
 * list, created once per codec instance.
 */
package app.converter

import com.wellatec.api.axiom.generated.v3.ProductPackage
import com.fasterxml.jackson.core.type.TypeReference

public class ProductPackageTypes: AxiomJsonCodec<ProductPackage>() {

    override fun listTypeReference(): TypeReference<List<ProductPackage>> = listType

    override fun itemTypeReference(): TypeReference<ProductPackage> = singleType

    private val singleType = ProductPackageType()

    private val listType = ProductPackageListType()

    public class ProductPackageType: TypeReference<ProductPackage>()

    /**
     * Its supertype records List of ProductPackage, which Jackson reads at runtime.
     */
    public class ProductPackageListType: TypeReference<List<ProductPackage>>()
}
