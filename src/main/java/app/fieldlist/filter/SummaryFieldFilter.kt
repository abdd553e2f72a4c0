/*
 * Filters SummaryAnalysisModelWithEmbeds items by their field entity's name, always in
 * multi-select mode. The selection is kept in a FilterStorage with its own store name and key, set
 * up in initFilters. setupViews creates the matching list widget, and applyFilter narrows the list
 * by the selected strings.
 */
package app.fieldlist.filter

import android.content.Context
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import com.wellatec.myoperations.data.pojo.SummaryAnalysisModelWithEmbeds
import app.filter5.BaseGenericListFilter
import app.filter5.FilterStorage
import app.filter5.GenericListFilter
import org.apache.commons.collections4.CollectionUtils

class SummaryFieldFilter(context : MyOperationApplication) : BaseGenericListFilter<SummaryAnalysisModelWithEmbeds>(context, true) {

    override fun initFilters() {
        genericListFilterUtil = FilterStorage("analyzeFilterPrefs_whole_filter",
                "analyzeFieldFilterType",
                true)
    }

    init {
        // The title here is blank, not a caption supplied by the caller.
        this.title = ""
    }


    override fun applyFilter(allItems: List<SummaryAnalysisModelWithEmbeds>, filterStrings: Set<String>): List<SummaryAnalysisModelWithEmbeds> {
        // CollectionUtils.isEmpty treats both null and empty as no selection, and then the input
        // list is returned unchanged.
        if(CollectionUtils.isEmpty(filterStrings)) {
            return allItems
        }

        val res = mutableListOf<SummaryAnalysisModelWithEmbeds>()
        for (model in allItems) {
            // Once the selected strings contain the title, every item passes, whatever its field
            // name. A null field entity otherwise never matches.
            if (filterStrings.contains(model.fieldEntity?.name) || filterStrings.contains(title)) {
                res.add(model)
            }
        }

        return res
    }

    override fun setupViews(context: Context) {
        genericListFilter = GenericListFilter(context.getString(R.string.FIELDS),
                genericListFilterUtil,
                false)
    }

}
