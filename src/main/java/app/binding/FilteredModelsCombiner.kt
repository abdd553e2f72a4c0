/*
 * Builds the rows for the model filter list. Each key goes through addEntry with its display
 * string and an applied flag. The rows are then sorted by display text and kept only if they
 * contain the search text.
 */
package app.binding

import app.filter2.FilterItem
import app.chemicalbrand.RowUtils.addEntry
import app.model.AppliedFilterEntity
import app.resources.ResourceLookup.findString as getStringResourceByAPIKey
import com.wellatec.myoperations.MyOperationApplication

fun filteredModels(
    app: MyOperationApplication,
    allModels: List<String?>,
    selectedModels: List<AppliedFilterEntity>,
    filterSearch: String
): List<FilterItem> {
	// A null model is treated as "OTHER" for the lookup, the key and the applied check. A blank
	// search keeps every row.
	return allModels.fold(ArrayList<FilterItem>(), { acc, model ->
		addEntry(getStringResourceByAPIKey(app, model ?: "OTHER"), model ?: "OTHER", selectedModels.any { it.filterKey == (model ?: "OTHER") }, acc)
		acc
	}).sortedWith { o1, o2 ->
		compareValues(o1.displayString, o2.displayString)
	}.filter { filterItem ->
		filterSearch.isBlank() ||
				filterItem.displayString
					.contains(filterSearch, ignoreCase = true)
	}
}
