/*
 * Turns device models into filter rows, marks the ones already applied, sorts them by display text
 * and keeps only the rows that match the search text.
 */
package app.filtering.devicemodel

import app.chemicalbrand.RowUtils
import app.filter2.FilterItem
import app.model.AppliedFilterEntity
import com.wellatec.api.axiom.generated.v3.DeviceModel

private const val OTHER = "OTHER"

internal class DeviceModelFilterComputation(
    private val models: List<DeviceModel>,
    private val selectedModels: List<AppliedFilterEntity>,
    private val searchText: String,
) {
    fun compute(): List<FilterItem> {
        val entries = ArrayList<FilterItem>(models.size)
        for (model in models) {
            // When a model has no name or no id, OTHER is used for that field.
            val displayName = model.name ?: OTHER
            val modelId = model.id ?: OTHER
            val isSelected = selectedModels.any { it.filterKey == model.id }

            // Appends a filter entry for this model to the list
            RowUtils.addEntry(displayName, modelId, isSelected, entries)
        }

        // compareValues on the display strings gives plain String order, which is case-sensitive.
        val sorted = entries.sortedWith(FilterNameComparator())

        val filtered = mutableListOf<FilterItem>()
        // A blank search keeps every row. Otherwise a row stays only if its display string
        // contains the search text, ignoring case; for example, "ab" matches "Lab 2".
        sorted.forEach { filter ->
            if (searchText.isBlank() || filter.displayString.contains(
                    searchText,
                    true
                )
            ) {
                filtered.add(filter)
            }
        }

        return filtered
    }

    private class FilterNameComparator : Comparator<FilterItem> {
        override fun compare(o1: FilterItem, o2: FilterItem): Int {
            return compareValues(o1.displayString, o2.displayString)
        }
    }
}
