/*
 * Narrows a list of ZalmeLor objects to those whose year is among the selected values. The filter
 * keeps its selection in storage that initFilters creates and setupViews then reads.
 */
package workplanfilter

import android.app.Application
import android.content.Context
import app.filter5.BaseGenericListFilter
import app.filter5.FilterStorage
import app.filter5.GenericListFilter
import com.wellatec.myoperations.data.pojo.ZalmeLorListObject
import com.google.android.gms.common.util.CollectionUtils

class ZalmeLorSeasonFilter(application: Application) : BaseGenericListFilter<ZalmeLorListObject>(application, false) {
    override fun applyFilter(allItems: List<ZalmeLorListObject>, selectedFilter: Set<String>): List<ZalmeLorListObject>  {
        // Get filter selection
        if (!CollectionUtils.isEmpty(selectedFilter)) {
            val filteredAvailableFieldObject = ArrayList<ZalmeLorListObject>()
            allItems.filter { selectedFilter!!.contains(it.zalmeLorEntity.zalmeLor.year) }.forEach {
                filteredAvailableFieldObject.add(it)
            }
            return filteredAvailableFieldObject

        } else {
            // No adjustments to items necessary
            return allItems
        }
    }

    override fun setupViews(context: Context) {
        // This reads the storage that initFilters assigns, so initFilters must run first.
        genericListFilter = GenericListFilter(null, genericListFilterUtil, false)
    }

    override fun initFilters() {
        // The status and type filters use the same preferences name, so only the second key keeps
        // this selection apart from theirs.
        genericListFilterUtil = FilterStorage("zalmeLorListFilterPrefs_whole_filter",
                "zalmeLorListSeasonFilterType")
    }
}
