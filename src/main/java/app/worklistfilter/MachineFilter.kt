/*
 * Filters work by the machines assigned to it, with a not_set option for work missing a machine.
 */
package app.worklistfilter

import android.app.Application
import android.content.Context
import app.filter5.FilterStorage
import app.filter5.SingleSelectFilter
import com.wellatec.myoperations.R
import com.wellatec.myoperations.data.pojo.ZalmeLorListObject
import com.google.android.gms.common.util.CollectionUtils

class MachineFilter(application: Application) : BaseWorkListFilter<ZalmeLorListObject>(application) {

    init {
        genericListFilter.active = false
    }

    override fun applyFilter(allItems: List<ZalmeLorListObject>, selectedFilters: Set<String>): List<ZalmeLorListObject> {
        // CollectionUtils.isEmpty is true for null or empty, so no selection returns the input
        // list unchanged.
        return if (CollectionUtils.isEmpty(selectedFilters)) {
            allItems
        } else {
            val filteredItems = ArrayList<ZalmeLorListObject>()
            for (item in allItems) {
                val assignments = item.zalmeLorEntity.workAssignments
                // Items with an assignment lacking a machine code count as "not set"
                val hasNoMachineCode = assignments.isNullOrEmpty() || assignments.any { it.planWorkAssignment.machineServerId.isNullOrBlank() }
                // This also holds for an empty assignment list. Such work is kept only when
                // not_set is selected, never through the id match below.
                val showNoMachineCode = if (hasNoMachineCode) {
                    selectedFilters.contains("not_set")
                } else {
                    false
                }
                // Matching is by exact machine server id against the selected strings.
                val hasMachineCode = assignments.any { selectedFilters.contains(it.planWorkAssignment.machineServerId) }

                // Either test is enough. Work with assignments of id A and a blank id matches both
                // the selection {A} and the selection {not_set}.
                if (hasMachineCode || showNoMachineCode) {
                    filteredItems.add(item)
                }
            }

            filteredItems
        }
    }

    override fun setupViews(context: Context) {
        genericListFilter = SingleSelectFilter(
            context.getString(R.string.MACHINE),
            genericListFilterUtil
        )
    }

    override fun initFilters() {
        genericListFilterUtil = FilterStorage("workListFilterPrefs_whole_filter", "zalmeLorListBrinoRelType", true)
    }
}
