/*
 * Implemented by the parent of a ProductCompanyListFragment to receive the company the user
 * tapped.
 */
package app.productcompany

import app.model.CompanyEntity as ProductCompanyEntity

interface ProductCompanyListItemClickListener {
    fun onProductCompanyListItemClicked(productCompany: ProductCompanyEntity)
}
