/*
 * Orders UI models by variety name case-insensitively; names differing only in case compare equal.
 */
package app.setup.variety

import java.util.Comparator

class VarietyNameComparator : Comparator<ProductsVarietyUiModel> {
    override fun compare(o1: ProductsVarietyUiModel, o2: ProductsVarietyUiModel): Int {
        return compareValues(o1.varietyName.lowercase(), o2.varietyName.lowercase())
    }
}
