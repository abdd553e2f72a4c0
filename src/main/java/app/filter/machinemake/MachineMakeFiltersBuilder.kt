/*
 * Turns a list of makes into filter rows. Each row gets a localized label, a key and a flag saying
 * whether any applied filter has that key. RowUtils.addEntry takes these three values. The result
 * is sorted by display string and cut down to rows matching the search text.
 */
package app.filter.machinemake

import app.filter2.FilterItem
import app.chemicalbrand.RowUtils
import app.model.AppliedFilterEntity
import app.resources.ResourceLookup.findString as getStringResourceByAPIKey

class MachineMakeFiltersBuilder(
    private val viewModel: MachineMakeFilterViewModel,
    private val makes: List<String?>,
    private val selectedFilters: List<AppliedFilterEntity>,
    private val searchText: String
) {
    fun build(): List<FilterItem> {
        val arrayList = ArrayList<FilterItem>()
        for (str in this.makes) {
            // A null make is looked up and keyed as "OTHER", so every null make shares one key.
            val stringRes = getStringResourceByAPIKey(viewModel.application, str ?: "OTHER")
            val str2: String = str ?: "OTHER"
            // z turns true at the first applied filter whose filterKey equals this key, so
            // duplicate filters have no extra effect.
            var z = false
            val iterator = this.selectedFilters.iterator()
            while (true) {
                if (!iterator.hasNext()) {
                    break
                }
                if (iterator.next().filterKey == str2) {
                    z = true
                    break
                }
            }
            RowUtils.addEntry(stringRes, str2, z, arrayList)
        }
        // A blank search keeps every row; otherwise the test is a case-insensitive substring
        // match, so "ca" matches "Case".
        return arrayList.sortedBy { it.displayString }.filter {
            searchText.isBlank() || it.displayString.contains(searchText, ignoreCase = true)
        }
    }
}
