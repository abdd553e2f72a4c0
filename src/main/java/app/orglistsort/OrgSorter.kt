/*
 * Base for the org list sort options. It passes 1 and the chosen SortType to SortOptions, and
 * subclasses supply only the primary comparator. Name comparison built with 1 serves as the
 * secondary order.
 */
package app.orglistsort

import app.dispatch4.FieldComparator
import app.dispatch4.SortOptions
import app.dispatch4.TabSpec
import com.wellatec.myoperations.R
import com.wellatec.myoperations.data.local.entity.OrgEntity

abstract class OrgSorter(
    type: SortType,
) : SortOptions<OrgEntity>(1, type) {
    /**
     * Each sort type gives its label string resource, and neither one needs location.
     */
    enum class SortType(override val stringRes: Int) : TabSpec {
        ALPHABETICAL(R.string.ALPHABETICAL),
        LAST_SELECTED(R.string.LAST_SELECTED);

        override fun requiresLocation(): Boolean = false
    }

    override fun secondaryComparator(): FieldComparator<OrgEntity> = OrgNameComparator(1)
    override fun tertiaryComparator(): FieldComparator<OrgEntity> = OrgNameComparator(1)
    /**
     * A tertiary comparator is defined, but this reports that none is used.
     */
    override fun hasTertiary(): Boolean = false
}
