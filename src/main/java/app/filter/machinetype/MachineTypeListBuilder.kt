/*
 * Builds the filter rows for a set of machine-type keys. Each row is marked applied when a stored
 * filter has the same key, and the rows are sorted by display name and then narrowed by the search
 * text.
 */
package app.filter.machinetype

import android.content.Context
import app.chemicalbrand.RowUtils
import app.filter2.FilterItem
import app.model.AppliedFilterEntity
import app.resources.ResourceLookup

internal object MachineTypeListBuilder {

    internal fun build(
        application: Context,
        machineTypes: List<String>,
        selectedTypes: List<AppliedFilterEntity>,
        filterText: String
    ): List<FilterItem> {
        val list = ArrayList<FilterItem>(machineTypes.size)
        for (type in machineTypes) {
            val displayName: String = ResourceLookup.findString(application, type)
            // Each type scans every stored filter, so the cost grows with the number of types
            // times the number of filters.
            val isApplied = selectedTypes.any { it.filterKey == type }
            RowUtils.addEntry(displayName, type, isApplied, list)
        }

        // A blank query keeps every item; otherwise match the display name ignoring case.
        return list.sortedWith(NameComparator()).filter { item ->
            filterText.isBlank() || item.displayString.contains(filterText, ignoreCase = true)
        }
    }

    /**
     * Uses plain String order, which is case-sensitive: "Zeta" sorts before "alpha".
     */
    class NameComparator : Comparator<FilterItem> {
        override fun compare(o1: FilterItem, o2: FilterItem): Int {
            return compareValues(o1.displayString, o2.displayString)
        }
    }
}
