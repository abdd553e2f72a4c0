/*
 * Builds the crop list for the filter screen. It keeps only the crop keys that contain the search
 * text, ignoring case. Each kept key is turned into its display string and marked selected when an
 * applied filter has that string as its key.
 */
package app.filter.targetcrops

import app.filter2.FilterItem
import app.model.AppliedFilterEntity
import app.resources.ResourceLookup
import com.wellatec.myoperations.MyOperationApplication

suspend fun actualCropFiltersCombiner(
    application: MyOperationApplication,
    allCrops: List<String>,
    selectedCrops: List<AppliedFilterEntity>,
    searchText: String
): List<FilterItem> {
    val cropTypeList: MutableList<FilterItem> = mutableListOf()
    // An empty search text matches every key, so all crops are listed.
    allCrops.filter {
        it.contains(searchText, ignoreCase = true)
    }.forEach {
        val displayString = ResourceLookup.findString(application, it)
        val isSelected = selectedCrops.any { fruit ->
            fruit.filterKey == displayString
        }
        cropTypeList.add(FilterItem(displayString, displayString, isSelected))
    }
    // The list is sorted by display string, not by the raw key.
    return cropTypeList.sortedBy { it.displayString }
}
