/*
 * Narrows the work list by whether work has started, judged by the execution summary's
 * lastWorkedAt time. Planned means no time is recorded, and in progress means one is present. The
 * filter offers a select-all option. applyFilter changes the list only when exactly one of the two
 * statuses is in the selection.
 */
package app.worklistfilter

import android.app.Application
import android.content.Context
import com.wellatec.myoperations.R
import com.wellatec.myoperations.data.pojo.ZalmeLorListObject
import machine.status.WorkStatus
import app.filter5.FilterStorage
import app.filter5.SingleSelectFilter

/**
 * Work state work filter.
 * Filters work as planned (never worked) or in progress (worked at least once).
 */

class WorkStatusWorkListFilter(application: Application) : BaseWorkListFilter<ZalmeLorListObject>(application) {

    init {
        genericListFilter.active = false
    }

    // region Overrides
    override fun initFilters() {
        genericListFilterUtil =
            FilterStorage("workListFilterPrefs_whole_filter",
                "zalmeLorListWorkStatesFilterType", true)
    }

    override fun setupViews(context: Context) {

        val filterName = context.getString(R.string.IWP_WORK_LIST_WORK_STATUS)

        genericListFilter = SingleSelectFilter(filterName, genericListFilterUtil, hasSelectAllOption = true)
    }

    override fun applyFilter(
        allItems: List<ZalmeLorListObject>,
        filterData: Set<String>
    ): List<ZalmeLorListObject> {

        var filteredList = allItems

        // An empty selection returns allItems unchanged.
        if (filterData.isNotEmpty()) {
            // With both statuses selected, every item matches one of them, so the list stays
            // whole. With neither selected, nothing below applies and the list also stays whole.
            if (!filterData.contains(WorkStatus.PLANNED.workStatus) || !filterData.contains(WorkStatus.IN_PROGRESS.workStatus)) {
                if (filterData.contains(WorkStatus.PLANNED.workStatus)) {
                    // A missing execution summary also counts as never worked, so such items are
                    // treated as planned.
                    filteredList = allItems.filter {

                        (it.zalmeLorEntity.zalmeLor.executionSummary?.lastWorkedAt == null)
                    }
                } else if (filterData.contains(WorkStatus.IN_PROGRESS.workStatus)) {
                    filteredList = allItems.filter {
                        (it.zalmeLorEntity.zalmeLor.executionSummary?.lastWorkedAt != null)

                    }
                }
            }
        }
        return filteredList
    }
    // endregion
}
