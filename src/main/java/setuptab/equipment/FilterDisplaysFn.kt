/*
 * Filters a list of displays in one pass and returns a new list in input order, leaving the input
 * unchanged. Each display goes through three checks in turn, and once one check fails the rest are
 * skipped.
 */
package setuptab.equipment

import app.model.AppliedFilterEntity
import app.model.DisplayEntity

/**
 * Applies filters and search text to DisplayEntity collection.
 */
object FilterDisplaysFn {

    fun filter(
        displays: List<DisplayEntity>,
        displayFilters: List<AppliedFilterEntity>,
        machineFilters: List<AppliedFilterEntity>,
        searchText: String
    ): List<DisplayEntity> {
        val filtered = ArrayList<DisplayEntity>()
        for(display in displays) {
            var addToList = true
            // This check is all-or-nothing. Any non-empty list without a "DISPLAYS" key drops
            // every display, and an empty list filters nothing.
            if(displayFilters.isNotEmpty() &&
                displayFilters.none { it.filterKey == "DISPLAYS" }) {
                // apply display filter
                addToList = false
            }

            if(addToList && machineFilters.isNotEmpty() &&
                machineFilters.none { (it.filterKey == display.deviceModel.id) }) {
                // apply machine filter
                addToList = false
            }

            // apply search filter
            if(addToList && searchText.isNotBlank()) {
                // Matches a case-insensitive substring of the model name or the serial, so the
                // search "ab" keeps serial "XAB12". Blank text skips this check.
                addToList = display.deviceModel.name.contains(
                    searchText,
                    true) || display.serialNumber.contains(searchText, true)
            }

            if(addToList) {
                filtered.add(display)
            }
        }

        return filtered
    }
}
