/*
 * Base for guidance line sort options over ZalmeLorState. It fixes the secondary and tertiary
 * comparators to ChemicalNameComparator(1) and reports no tertiary level, so subclasses supply
 * only the primary comparator.
 */
package app.guidance.sort

import app.dispatch4.FieldComparator
import app.dispatch4.SortOptions
import app.dispatch4.TabSpec
import app.viewmodel.mapping.ZalmeLorState
import chemicalSort.ChemicalNameComparator
import com.wellatec.myoperations.R

abstract class GuidanceLineSortBase(sortType: SortType)
    : SortOptions<ZalmeLorState>(1, sortType) {

    final override fun secondaryComparator() = ChemicalNameComparator(1)

    final override fun hasTertiary(): Boolean {
        return false
    }

    final override fun tertiaryComparator(): FieldComparator<ZalmeLorState> {
        return ChemicalNameComparator(1)
    }

    /**
     * NAME is the only sort type, and none of them needs the device location.
     */
    @Suppress("SpellCheckingInspection")
    enum class SortType(override val stringRes: Int) : TabSpec {
        NAME(R.string.NAME);

        override fun requiresLocation() = false
    }
}
