/*
 * Orders chemicals by name ignoring case, so "Acid" and "acid" compare as equal.
 */
package setup_tab.products.chemical

class ChemicalNameComparator : Comparator<ChemicalUiModel> {
    override fun compare(o1: ChemicalUiModel, o2: ChemicalUiModel): Int {
        val name1 = o1.name.lowercase()
        val name2 = o2.name.lowercase()
        return name1.compareTo(name2)
    }
}
