/*
 * Narrows the work list to items whose execution summary reports a transfer status found in the
 * selection. Unlike the other work list filters, it has no init block touching genericListFilter.
 * Its SingleSelectFilter is built with a select-all option.
 */
package app.worklistfilter

import android.app.Application
import android.content.Context
import com.wellatec.myoperations.R
import com.wellatec.myoperations.data.pojo.ZalmeLorListObject
import com.google.android.gms.common.util.CollectionUtils
import app.filter5.FilterStorage
import app.filter5.SingleSelectFilter

/**
 * Sent status work filter.
 */

class SentStatusWorkListFilter(application: Application) : BaseWorkListFilter<ZalmeLorListObject>(application) {



   //region Overrides
    override fun initFilters() {
        genericListFilterUtil = FilterStorage("workListFilterPrefs_whole_filter",
            "zalmeLorListSentStatusFilterType", true)
    }

    override fun setupViews(context: Context) {

        val filterName = context.getString(R.string.IWP_WORK_LIST_SENT_STATUS)

        genericListFilter = SingleSelectFilter(filterName, genericListFilterUtil, hasSelectAllOption = true)
    }

    override fun applyFilter(allItems: List<ZalmeLorListObject>, filterData: Set<String>): List<ZalmeLorListObject> {

        var filteredList = allItems

        // An empty selection returns allItems unchanged.
        if (!CollectionUtils.isEmpty(filterData)) {
            // The LinkedHashSet keeps items in their input order.
            val uniqueList = LinkedHashSet<ZalmeLorListObject>()
            val iterator = allItems
            iterator.forEach { zalmeLorListObject ->
                var workPlanExecutionSummary = zalmeLorListObject.zalmeLorEntity.zalmeLor.executionSummary
                // Items with no execution summary or no transfer status never match, so they are
                // dropped whenever anything is selected.
                workPlanExecutionSummary?.workPlanTransferStatus?.let {

                    if (filterData.contains(it)) {
                        uniqueList.add(zalmeLorListObject)
                    }

                }
            }
            filteredList = uniqueList.toList()
        }

        return filteredList
    }
    //endregion
    
}
