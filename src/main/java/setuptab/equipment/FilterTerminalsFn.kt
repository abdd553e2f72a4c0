/*
 * Filters a list of terminals in one pass, using the same three checks in the same order as the
 * display filter, and returns a new list in input order.
 */
package setuptab.equipment

import app.model.AppliedFilterEntity
import app.model.TerminalEntity

/**
 * Applies filters and search text to TerminalEntity collection.
 */
object FilterTerminalsFn {

    fun filter(
        terminals: List<TerminalEntity>,
        displayFilters: List<AppliedFilterEntity>,
        machineFilters: List<AppliedFilterEntity>,
        searchText: String
    ): List<TerminalEntity> {
        val filtered = ArrayList<TerminalEntity>()
        for(terminal in terminals) {
            var addToList = true
            // The required key here is "TERMINALS". A non-empty display filter list without it
            // removes every terminal.
            if(displayFilters.isNotEmpty() &&
                displayFilters.none { it.filterKey == "TERMINALS" }) {
                // apply terminal filter
                addToList = false
            }

            // A terminal passes only when some filter key equals its device model id. An empty
            // machine filter list keeps every terminal.
            if(addToList && machineFilters.isNotEmpty() &&
                machineFilters.none { it.filterKey == terminal.deviceModel.id }) {
                // apply machine filter
                addToList = false
            }

            // A null hardwareType becomes an empty string, so such terminals can match the search
            // only by serial number.
            if(addToList && searchText.isNotBlank()) {
                // apply search filter
                addToList = (terminal.hardwareType ?: "").contains(
                    searchText,
                    true) || terminal.serialNumber.contains(searchText, true)
            }

            if(addToList) {
                filtered.add(terminal)
            }
        }

        return filtered
    }
}
