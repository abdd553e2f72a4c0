/*
 * Narrows the work list by each item's work order name, with the "not_set" option taking in items
 * that have none. applyFilter reads the "not_set" flag once and passes it, with the selection, to
 * applyLogicForWorkOrders for every item. That method adds matches to one LinkedHashSet, which
 * keeps the input order and holds each item once.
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
 * Work order work filter.
 * Matches work by its work order id; work without one matches when "not_set" is selected.
 */

class WorkOrderWorkListFilter(application: Application) : BaseWorkListFilter<ZalmeLorListObject>(application) {

    init {
        genericListFilter.active = false
    }

    // region Overrides    
    override fun initFilters() {
        genericListFilterUtil =
            FilterStorage("workListFilterPrefs_whole_filter",
                "zalmeLorListWorkOrderFilterType", true)
    }

    override fun setupViews(context: Context) {
        val filterName = context.getString(R.string.IWP_WORK_ORDER)

        genericListFilter = SingleSelectFilter(filterName, genericListFilterUtil)
    }

    override fun applyFilter(
        allItems: List<ZalmeLorListObject>,
        filterData: Set<String>
    ): List<ZalmeLorListObject> {
        var filteredList = allItems


        // An empty selection returns allItems unchanged.
        if (!CollectionUtils.isEmpty(filterData)) {

            val uniqueList = LinkedHashSet<ZalmeLorListObject>()
            val filterNotSet = filterData.contains("not_set")

            allItems.forEach{
                applyLogicForWorkOrders(
                    it,
                    filterData,
                    filterNotSet,
                    uniqueList
            ) }
            filteredList = uniqueList.toList()
        }
        return filteredList
    }
    // endregion
    
    // region Methods

    private fun applyLogicForWorkOrders(
        zalmeLorListObject: ZalmeLorListObject,
        filterData: Set<String>,
        filterNotSet: Boolean,
        listOfZalmeLorListObject: MutableSet<ZalmeLorListObject>
    ) {

        // The name is compared with the selection as an exact string.
        val workOrderID = zalmeLorListObject.zalmeLorEntity.zalmeLor.workOrderName

        // A null or empty name never matches a selected value and is kept only through "not_set".
        // For example, {"WO-1","not_set"} keeps items named WO-1 and items without a name, and
        // drops items named WO-2.
        if (!workOrderID.isNullOrEmpty()) {

            if (filterData.contains(workOrderID)) {
                listOfZalmeLorListObject.add(zalmeLorListObject)
            }
        } else if (filterNotSet) {
            listOfZalmeLorListObject.add(zalmeLorListObject)
        }
    }
    // endregion
}
