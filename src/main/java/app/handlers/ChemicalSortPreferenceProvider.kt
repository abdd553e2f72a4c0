/*
 * Zero-argument factory returning a new ChemicalSortPreference, typed as Any.
 */
package app.handlers

import dalderix.sort.ChemicalSortPreference

object ChemicalSortPreferenceProvider : () -> Any {
    override fun invoke(): Any = ChemicalSortPreference()
}
