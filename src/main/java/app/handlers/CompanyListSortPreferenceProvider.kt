/*
 * Zero-argument factory returning a new CompanyListSortPreference, typed as Any.
 */
package app.handlers

import product.companysort.CompanyListSortPreference

object CompanyListSortPreferenceProvider : () -> Any {
    override fun invoke(): Any = CompanyListSortPreference()
}
