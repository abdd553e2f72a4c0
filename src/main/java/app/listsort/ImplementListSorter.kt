/*
 * Base sort options for MachineInfo lists: each subclass supplies the primary comparator, while
 * the secondary and tertiary both use LabelComparator(1) and hasTertiary reports false.
 */
package app.listsort

import app.dispatch4.FieldComparator
import app.dispatch4.SortOptions
import app.dispatch4.TabSpec
import app.model.MachineInfo
import com.wellatec.myoperations.R
import sort.label.LabelComparator

abstract class ImplementListSorter(type: SortType) :
    SortOptions<MachineInfo>(1, type) {

    /**
     * NAME is the only choice, and it never needs a location.
     */
    enum class SortType(override val stringRes: Int) : TabSpec {
        NAME(R.string.NAME);

        override fun requiresLocation() = false
    }

    override fun secondaryComparator(): FieldComparator<MachineInfo> = LabelComparator(1)

    override fun hasTertiary() = false
    override fun tertiaryComparator(): FieldComparator<MachineInfo> = LabelComparator(1)

}
