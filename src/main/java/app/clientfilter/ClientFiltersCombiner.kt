/*
 * Turns client names into filter rows: it keeps the names that match the search text, marks a name
 * selected when an applied filter's key equals it, then removes duplicates and sorts while
 * ignoring case.
 */
package app.clientfilter

import app.chemicalbrand.RowUtils
import app.filter2.FilterItem
import app.model.AppliedFilterEntity

class ClientFiltersCombiner {
    fun combine(
        clientNames: List<String>,
        selectedClients: List<AppliedFilterEntity>,
        searchText: String,
    ): List<FilterItem> {
        // Substring match that ignores case, e.g. "ac" keeps "Acme" and "Pacific"; empty text
        // keeps every name.
        val filteredClients = if (searchText.isNotEmpty()) {
            clientNames.filter { it.contains(searchText, ignoreCase = true) }
        } else {
            clientNames
        }

        val result = ArrayList<FilterItem>(filteredClients.size)
        for (client in filteredClients) {
            val isSelected = selectedClients.any { it.filterKey == client }
            RowUtils.addEntry(
                client,
                client,
                isSelected,
                result,
            )
        }
        // distinct depends on FilterItem equality; sorting compares lowercased displayString, so
        // "beta" comes before "Zeta".
        return result.distinct().sortedWith(CaseInsensitiveNameComparator())
    }

    private class CaseInsensitiveNameComparator : Comparator<FilterItem> {
        override fun compare(o1: FilterItem, o2: FilterItem): Int {
            return o1.displayString.lowercase().compareTo(o2.displayString.lowercase())
        }
    }
}
