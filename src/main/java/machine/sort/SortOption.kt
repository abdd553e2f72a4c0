/*
 * Base for the machine list sort options. Each subclass picks a SortKey and a primary comparator.
 * The secondary and tertiary comparators are fixed to LabelComparator(1), and hasTertiary reports
 * false.
 */
package machine.sort

import app.dispatch4.FieldComparator
import com.wellatec.myoperations.R

abstract class SortOption(sortKey: SortKey) : app.dispatch4.SortOptions<app.model.MachineEntity>(1, sortKey) {
    override fun secondaryComparator(): FieldComparator<app.model.MachineEntity> = app.sorting3.LabelComparator(1)
    override fun tertiaryComparator(): FieldComparator<app.model.MachineEntity> = app.sorting3.LabelComparator(1)
    override fun hasTertiary(): Boolean = false
    /**
     * Each key carries a string resource id, and requiresLocation returns false for all five keys.
     */
    enum class SortKey (override val stringRes: Int) : app.dispatch4.TabSpec {
        NAME(R.string.equipment_name_field),
        TYPE(R.string.TYPE),
        MODEL(R.string.MODEL),
        FUEL(R.string.fuel_level),
        DEF(R.string.DEF_LEVEL);

        override fun requiresLocation(): Boolean = false
    }
}
