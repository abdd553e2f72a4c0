/*
 * Narrows the analyze tab's summary models to the farm names the user selected. setupViews wraps
 * the storage that initFilters assigns in the picker labelled with the farms string, so
 * initFilters has to run first. applyFilter then receives the selected strings and matches each
 * model's farm name against them.
 */
package filters

import android.content.Context
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import com.wellatec.myoperations.data.pojo.SummaryAnalysisModelWithEmbeds
import app.filter5.BaseGenericListFilter
import app.filter5.FilterStorage
import app.filter5.GenericListFilter

/**
 * Analyze tab filter: keeps models whose farm name is selected. With nothing selected, every model passes.
 */
class FarmNameFilter(context : MyOperationApplication) : BaseGenericListFilter<SummaryAnalysisModelWithEmbeds>(context, true) {

    override fun initFilters() {
        // The first string is the same in the client and pass filters; the second key differs per
        // filter and keeps each selection apart.
        genericListFilterUtil = FilterStorage("analyzeFilterPrefs_whole_filter", "analyzeFarmFilterType", true)
    }

    override fun applyFilter(allItems: List<SummaryAnalysisModelWithEmbeds>, filterStrings: Set<String>): List<SummaryAnalysisModelWithEmbeds> {
        if (filterStrings.isEmpty()) {
            return allItems
        }
        // A model with no field entity gives a null name, which no selected string can match. Such
        // a model is dropped as soon as anything is selected.
        return allItems.filter { filterStrings.contains(it.fieldEntity?.farmName) }
    }

    override fun setupViews(context: Context) {
        genericListFilter = GenericListFilter(context.getString(R.string.FARMS),
                genericListFilterUtil,
                false)
    }
}
