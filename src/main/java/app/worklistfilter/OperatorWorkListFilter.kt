/*
 * Narrows the work list to items whose work assignments name a selected operator server id. The
 * "not_set" option also takes in work that has no assignment, or that has an assignment with a
 * blank operator id. initFilters builds the FilterStorage that setupViews passes, with the
 * localized OPERATOR title, to a SingleSelectFilter. applyFilter then receives the selection as a
 * set of strings.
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
 * Operator work filter.
 */

class OperatorWorkListFilter(application: Application) : BaseWorkListFilter<ZalmeLorListObject>(application) {

    init {
        genericListFilter.active = false
    }

    // region Overrides
    override fun initFilters() {
        genericListFilterUtil =
            FilterStorage("workListFilterPrefs_whole_filter",
                "zalmeLorListOperatorFilterType", true)
    }

    override fun setupViews(context: Context) {

        val filterName = context.getString(R.string.OPERATOR)

        genericListFilter = SingleSelectFilter(filterName, genericListFilterUtil)
    }

    override fun applyFilter(
        allItems: List<ZalmeLorListObject>,
        filterData: Set<String>
    ): List<ZalmeLorListObject> {

        var filteredList = allItems
        // An empty selection returns allItems unchanged, so nothing is filtered out.
        if (!CollectionUtils.isEmpty(filterData)) {
            val itr = filteredList
            val matchingList = mutableListOf<ZalmeLorListObject>()
            itr.forEach {

                val zalmeLorListObject = it

                val planWorkAssignments =
                    zalmeLorListObject.zalmeLorEntity.workAssignments
                // work without an operator matches only when "not set" is selected
                val notSetMatches = (planWorkAssignments.isNullOrEmpty() ||
                        planWorkAssignments.any { it.planWorkAssignment.operatorServerId.isNullOrBlank() }) &&
                        filterData.contains("not_set")

                // Each item is checked once, so it is added at most once even when several
                // assignments match. For example, the selection {"op1","not_set"} keeps items
                // assigned to op1 and items with no or blank operator, and drops items assigned
                // only to op2.
                if (planWorkAssignments?.any { filterData.contains(it.planWorkAssignment.operatorServerId) } == true || notSetMatches) {
                    matchingList.add(zalmeLorListObject)
                }
            }
            filteredList = matchingList
        }
        return filteredList
    }
    // endregion
}
