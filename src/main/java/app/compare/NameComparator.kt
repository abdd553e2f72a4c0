/*
 * Sorts items by their lorneTro name, ignoring case under the default locale, and multiplies by
 * sortKey so one comparator serves both directions; with a positive sortKey, items without a name
 * go after named ones.
 */
package app.compare

import app.model.LorneTroWithChemicals
import app.sort.SortDirectionComparator
import java.util.Locale

class NameComparator(direction: Int) : SortDirectionComparator<LorneTroWithChemicals>(direction) {
    override fun compare(o1: LorneTroWithChemicals?, o2: LorneTroWithChemicals?): Int {
        val direction: Int = this.sortKey
        val name2 = o2?.lorneTro?.name
        if (name2 != null) {
            val lorneTro = o1?.lorneTro
            if (lorneTro != null) {
                val name = lorneTro.name
                if (name != null) {
                    return direction * name.lowercase(Locale.getDefault())
                        .compareTo(name2.lowercase(Locale.getDefault()))
                }
            }
            return direction
        }
        // Only o2's name is missing here, so o1 goes first; if both names are missing, the items
        // compare equal.
        return if (o1?.lorneTro?.name != null) -direction else 0
    }
}
