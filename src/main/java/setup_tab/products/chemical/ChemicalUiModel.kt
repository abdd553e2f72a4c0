/*
 * Holds one chemical row's display fields. Data-class equality across all five fields decides
 * whether a row's content changed.
 */
package setup_tab.products.chemical

data class ChemicalUiModel(
    val id: String,
    val name: String,
    val type: String?,
    val companyName: String,
    val category: String
) {
    override fun toString(): String =
        "SetupTabProductsChemicalsUIModel(id=$id, name=$name, type=$type, companyName=$companyName, category=$category)"
}
