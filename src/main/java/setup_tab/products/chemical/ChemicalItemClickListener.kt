package setup_tab.products.chemical

/**
 * Told when a chemical row is clicked, to open its detail.
 */
interface ChemicalItemClickListener {
    fun showChemicalDialog(chemical: ChemicalUiModel)
}
