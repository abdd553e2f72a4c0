/*
 * Sets up machine-list sort options around a chosen SortField, which is passed to SortOptions
 * together with 1. Ties are broken first by MachineKeyComparator and then by
 * MostRecentBreadcrumbComparator. Both tie-breakers are final, so subclasses cannot change them.
 */
package app.filter4

import androidx.annotation.StringRes
import app.dispatch4.FieldComparator
import app.dispatch4.SortOptions
import app.dispatch4.TabSpec
import app.machine.sort.MachineKeyComparator
import app.machine.sort.MostRecentBreadcrumbComparator
import com.wellatec.myoperations.R
import machinelist.MachineListItem

abstract class FieldOption(field: FieldOption.SortField) : SortOptions<MachineListItem>(1, field) {

    final override fun secondaryComparator(): FieldComparator<MachineListItem> =
        MachineKeyComparator(1) as FieldComparator<MachineListItem>

    final override fun tertiaryComparator(): FieldComparator<MachineListItem> =
        MostRecentBreadcrumbComparator(1) as FieldComparator<MachineListItem>

    override fun hasTertiary(): Boolean {
            // Only ModelSortMode instances report a tertiary comparator; every other subclass
            // returns false.
            return when (this) {
                is ModelSortMode -> true
                else -> false
            }
    }

    /**
     * The machine attributes a list can be sorted by.
     */
    enum class SortField(
        @StringRes override val stringRes: Int,
        private val requiresLocation: Boolean = false,
    ) : TabSpec {
        NAME(R.string.equipment_name_field),
        CATEGORY(R.string.TYPE),
        MODEL(R.string.MODEL),
        /**
         * DISTANCE is the only field marked as needing a location; the other fields keep the false
         * default.
         */
        DISTANCE(R.string.offsets_distance, true),
        LAST_UPDATED(R.string.LAST_UPDATED),
        FUEL(R.string.fuel_level),
        DEF(R.string.DEF_LEVEL);

        override fun requiresLocation(): Boolean = requiresLocation
    }
}
