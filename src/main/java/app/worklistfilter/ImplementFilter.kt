/*
 * Keeps work-list items based on the implements planned on their work assignments, and returns all
 * items when nothing is selected. An item passes when one of its assignments uses a selected
 * implement server id. It also passes when it lacks implements somewhere and "not_set" is
 * selected, which is the id BaseWorkListFilter gives notSetFilter.
 */
package app.worklistfilter

import android.app.Application
import android.content.Context
import app.filter5.FilterStorage
import app.filter5.SingleSelectFilter
import com.wellatec.myoperations.R
import com.wellatec.myoperations.data.pojo.ZalmeLorListObject
import com.google.android.gms.common.util.CollectionUtils

class ImplementFilter(application: Application) : BaseWorkListFilter<ZalmeLorListObject>(application) {

    init {
        genericListFilter.active = false
    }

    override fun applyFilter(allItems: List<ZalmeLorListObject>, selectedFilters: Set<String>): List<ZalmeLorListObject> {
        return if (CollectionUtils.isEmpty(selectedFilters)) {
            allItems
        } else {
            val filteredItems = ArrayList<ZalmeLorListObject>()
            for (item in allItems) {
                val implements = item.zalmeLorEntity.workAssignments
                // Items with an assignment lacking implements count as "not set"
                val hasNoImplements = implements.isNullOrEmpty() || implements.any { it.planWorkImplements.isNullOrEmpty() }
                // This equals hasNoImplements combined with the selection containing "not_set".
                val showNoImplement = if (hasNoImplements) {
                    selectedFilters.contains("not_set")
                } else {
                    false
                }

                // Either condition is enough, and the item is added once even when both hold. For
                // example, assignments [i1] and [] are kept by implement with the selection
                // {"i1"}, kept as not set with {"not_set"}, and dropped with {"i2"}.
                val hasSelectedImplement = implements.any{ assignment ->
                    selectedFilters.intersect(assignment.planWorkImplements.map { it.implementServerId }).isNotEmpty()}

                if (showNoImplement || hasSelectedImplement) {
                    filteredItems.add(item)
                }
            }

            filteredItems
        }
    }

    override fun setupViews(context: Context) {
        genericListFilter = SingleSelectFilter(
            context.getString(R.string.IMPLEMENT),
            genericListFilterUtil
        )
    }

    override fun initFilters() {
        genericListFilterUtil = FilterStorage("workListFilterPrefs_whole_filter", "zalmeLorListImplementFilterType", true)
    }
}
