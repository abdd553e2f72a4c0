/*
 * Keeps work-list items that carry at least one crop input whose reference is among the selected
 * values, by walking each item's operations and their inputs. An empty selection returns the input
 * list unchanged. The filter starts inactive, and its storage comes from initFilters, which must
 * run before setupViews builds the single-select filter from it.
 */
package app.worklistfilter

import android.app.Application
import android.content.Context
import app.filter5.FilterStorage
import app.filter5.SingleSelectFilter
import com.wellatec.myoperations.R
import com.wellatec.myoperations.data.pojo.ZalmeLorListObject
import com.google.android.gms.common.util.CollectionUtils

class CropFilter(application: Application) : BaseWorkListFilter<ZalmeLorListObject>(application) {

    init {
        genericListFilter.active = false
    }

    override fun applyFilter(allItems: List<ZalmeLorListObject>, selectedFilters: Set<String>): List<ZalmeLorListObject> {
        return if (CollectionUtils.isEmpty(selectedFilters)) {
            allItems
        } else {
            // A LinkedHashSet makes an item with several matching inputs appear only once, in its
            // first-seen position. For example, one item with crop inputs "ab1" and "AB1" and the
            // selection {"Ab1"} is returned a single time.
            val filteredItemsSet = LinkedHashSet<ZalmeLorListObject>()
            for (item in allItems) {
                // Null operation lists and null input lists are skipped, so items that have them
                // never match.
                item.zalmeLorEntity.zalmeLor.operations?.let { prescriptions ->
                    for (operationSetup in prescriptions) {
                        // The match ignores case. For example, selection {"Ab1"} matches
                        // the reference "ab1".
                        operationSetup.operationInputs?.let { inputs ->
                            for (input in inputs) {
                                // A crop input matches when its reference equals one of the selected filters
                                if ("CROP" == input.inputType && selectedFilters.any { it.equals(input.inputRef.toString(), true) }) {
                                    filteredItemsSet.add(item)
                                }
                            }
                        }
                    }
                }
            }

            filteredItemsSet.toList()
        }
    }

    override fun setupViews(context: Context) {
        genericListFilter = SingleSelectFilter(
            context.getString(R.string.CROP),
            genericListFilterUtil
        )
    }

    override fun initFilters() {
        genericListFilterUtil = FilterStorage("workListFilterPrefs_whole_filter", "zalmeLorListCropFilterType", true)
    }
}
