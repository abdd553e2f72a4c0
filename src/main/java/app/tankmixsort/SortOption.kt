/*
 * Base for the sort options over LorneTroWithChemicals. It passes 1 and the type to SortOptions.
 * Secondary and tertiary ordering are both fixed to NameComparator(1).
 */
package app.tankmixsort

import app.compare.NameComparator
import app.dispatch4.FieldComparator
import app.dispatch4.SortOptions
import app.model.LorneTroWithChemicals

internal abstract class SortOption : SortOptions<LorneTroWithChemicals> {
    constructor(type:LorneTroSortType) : super(1, type)

    final override fun secondaryComparator(): FieldComparator<LorneTroWithChemicals>? {
        return NameComparator(1)
    }

    final override fun tertiaryComparator(): FieldComparator<LorneTroWithChemicals>? {
        return NameComparator(1)
    }

    /**
     * A tertiary comparator is still built, but this reports that none applies.
     */
    final override fun hasTertiary(): Boolean {
        return false
    }

}
