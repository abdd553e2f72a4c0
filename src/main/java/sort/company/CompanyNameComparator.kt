/*
 * Orders chemicals by company name, case-insensitively in the default locale, with the result
 * scaled by sortKey.
 */
package sort.company

import app.model.ChemicalEntity
import app.sort.SortDirectionComparator
import java.util.Locale

@Suppress("UNUSED")
class CompanyNameComparator(sortDirection: Int) : SortDirectionComparator<ChemicalEntity>(sortDirection) {
    /**
     * A null chemical counts as a null name: both null gives 0, only o1's null gives sortKey, only
     * o2's null gives -sortKey; the inner return leaves compare directly.
     */
    override fun compare(o1: ChemicalEntity?, o2: ChemicalEntity?): Int {
        val chemical1 = o1 as ChemicalEntity?; val chemical2 = o2 as ChemicalEntity?
        return chemical2?.companyName?.let { companyName2 ->
            chemical1?.companyName?.let { companyName1 ->
                val chemical1Name = companyName1.lowercase(Locale.getDefault())
                val chemical2Name = companyName2.lowercase(Locale.getDefault())
                return chemical1Name.compareTo(chemical2Name) * sortKey
            } ?: sortKey
        } ?: chemical1?.companyName?.let {
            - sortKey
        } ?: 0
    }
}
