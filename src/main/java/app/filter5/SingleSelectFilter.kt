/*
 * A single-select GenericListFilter with flags for optional not-set, select-all and search
 * controls, plus an optional selectedFilter shown as a switch. Applying also selects the shared
 * not-set filter, and currentFilters keeps it and selectedFilter when saved. restoreSelection
 * clears everything except selectedFilter, keeping that one only if it was selected.
 */
package app.filter5

import com.wellatec.myoperations.generic_list.filter.Filter
import app.worklistfilter.BaseWorkListFilter

class SingleSelectFilter(
    filterKey: String?, storage: FilterStorage,
    val hasNotSetOption: Boolean = false,
    val hasSelectAllOption: Boolean = false,
    val hasSearchOption: Boolean = false,
) : GenericListFilter(filterKey, storage, false) {
    var selectedFilter: Filter? = null

    override fun applyFilters() {
        super.applyFilters()

        // When that option is on and BaseWorkListFilter supplies a not-set filter, it is selected
        // and saved after all the options.
        if (hasNotSetOption) {
            BaseWorkListFilter.notSetFilter?.let { selectFilter(it) }
        }
    }

    /**
     * Keeps saved entries still offered in filters, and also keeps the not-set filter and
     * selectedFilter whenever they were saved, even if they are not offered.
     */
    override fun currentFilters(): Set<Filter> {
        val savedFilters = readSavedFilters()
        return savedFilters.filter { filters.contains(it) }.toMutableSet().apply {
            BaseWorkListFilter.notSetFilter?.let {
                if (savedFilters.contains(it)) {
                    add(it)
                }
            }
            selectedFilter?.let {
                if (savedFilters.contains(selectedFilter)) add(selectedFilter!!)
            }
        }
    }

    override fun clearSelection() {
        super.clearSelection()
        cleared = false
        restoring = false
    }

    /**
     * Example: selection {A, S} with selectedFilter S becomes {S}; if S was not selected, the
     * selection ends empty. Both paths save.
     */
    fun restoreSelection() {
        val hasAnySelection: Boolean = if (selectedFilter != null) {
            toFilterStrings().contains(selectedFilter!!.filterString)
        } else false
        val currSelectedFilter = selectedFilter
        cleared = false
        super.clearSelection()
        if (hasAnySelection && currSelectedFilter != null) {
            selectFilter(currSelectedFilter)
        }
    }
}
