/*
 * Keeps work-list items whose field server id is among the selected values, so the selection holds
 * ids rather than display names. With no selection the list passes through unchanged. Unlike the
 * client, crop, farm and implement filters, this one does not change its active flag.
 */
package app.worklistfilter

import android.app.Application
import android.content.Context
import app.filter5.FilterStorage
import app.filter5.SingleSelectFilter
import com.wellatec.myoperations.R
import com.wellatec.myoperations.data.pojo.ZalmeLorListObject
import com.google.android.gms.common.util.CollectionUtils

class FieldFilter(application: Application) : BaseWorkListFilter<ZalmeLorListObject>(application) {

    override fun applyFilter(allItems: List<ZalmeLorListObject>, selectedFilters: Set<String>): List<ZalmeLorListObject> {
        return if (CollectionUtils.isEmpty(selectedFilters)) {
            allItems
        } else {
            val filteredItemsSet = LinkedHashSet<ZalmeLorListObject>()
            for (item in allItems) {
                // Items without a field are dropped, and matches keep their first-seen order and
                // appear only once.
                item.field?.let { field ->
                    if (selectedFilters.contains(field.serverId)) {
                        filteredItemsSet.add(item)
                    }
                }
            }
            filteredItemsSet.toList()
        }
    }

    override fun setupViews(context: Context) {
        genericListFilter = SingleSelectFilter(
            context.getString(R.string.FIELD),
            genericListFilterUtil
        )
    }

    override fun initFilters() {
        genericListFilterUtil = FilterStorage("workListFilterPrefs_whole_filter", "zalmeLorListFieldFilterType", true)
    }
}
