/*
 * Narrows the work list by operation setup inputs once any selection exists. An item stays when it
 * has no setups, or when any of its setups has no inputs or a first input without a target value.
 */
package app.worklistfilter

import android.app.Application
import android.content.Context
import com.wellatec.myoperations.R
import com.wellatec.myoperations.data.pojo.OperationInput
import com.wellatec.myoperations.data.pojo.OperationSetup
import com.wellatec.myoperations.data.pojo.ZalmeLorListObject
import com.google.android.gms.common.util.CollectionUtils
import app.filter5.FilterStorage
import app.filter5.SingleSelectFilter

/**
 * Crop work filter.
 * Keeps work without operation setups or with setups whose first input has no target value.
 */

class CropWorkListFilter(application: Application) : BaseWorkListFilter<ZalmeLorListObject>(application) {

    init {
        genericListFilter.active = false
    }

    // region Overrides
    override fun initFilters() {
        genericListFilterUtil =
            FilterStorage("workListFilterPrefs_whole_filter",
                "zalmeLorListCropFilterType", true)
    }

    override fun setupViews(context: Context) {
        val filterName = context.getString(R.string.IWP_TILLAGE_DEPTH_LABEL)
        genericListFilter = SingleSelectFilter(filterName, genericListFilterUtil, hasSelectAllOption = true, hasSearchOption = true)
    }

    override fun applyFilter(
        allItems: List<ZalmeLorListObject>,
        filterData: Set<String>
    ): List<ZalmeLorListObject> {
        var filteredList = allItems
        // CollectionUtils.isEmpty is true for null or empty, so with nothing selected the full
        // list comes back unchanged.
        if (!CollectionUtils.isEmpty(filterData)) {

            // A linked set keeps first-seen order and stores an item once, even when several of
            // its setups qualify.
            var uniqueList = LinkedHashSet<ZalmeLorListObject>()


            allItems.forEach { zalmeLorListObject ->
                val operationSetups: List<OperationSetup>? = zalmeLorListObject.zalmeLorEntity.zalmeLor.operations
                if (operationSetups.isNullOrEmpty()) {
                    uniqueList.add(zalmeLorListObject)
                } else {
                   operationSetups.forEach {
                        val operationInputs: List<OperationInput>? = it.operationInputs
                        // Only the first input is checked. For example, inputs [target 5, target
                        // null] count as set, so that setup does not add the item.
                        if (operationInputs.isNullOrEmpty() || operationInputs[0].targetValue == null) {
                            uniqueList.add(zalmeLorListObject)
                        }
                    }
                }
             }

            // The result is a new list, so callers never receive the set itself.
            filteredList = uniqueList.toList()
        }
        return filteredList
    }
    // endregion
}
