/*
 * Singleton function object that maps each Product to its name.
 */
package app.data.dao

import com.wellatec.api.axiom.generated.v3.Product

object ProductNameSelector : Function1<Product, String> {
    override fun invoke(it: Product): String = it.name
}
