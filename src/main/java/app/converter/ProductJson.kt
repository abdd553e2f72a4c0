/*
 * Parses JSON into a Product using the inherited gson; null or empty input yields null.
 */
package app.converter

import com.wellatec.api.axiom.generated.v3.Product
import com.google.gson.reflect.TypeToken

public class ProductJson: GsonCodec<Product>() {

    companion object {
        private val productType = object : TypeToken<Product>() {}.type
    }

    public fun parseProduct(json: String?): Product? = gson.fromJson(json, productType)
}
