/*
 * Receives a product type, as a string, once one is selected.
 */
package app.creatework

interface ProductTypeListener {

    fun onProductTypeSelected(productType: String)
}
