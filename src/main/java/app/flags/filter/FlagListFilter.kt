/*
 * Filters flags by category for a generic list filter UI. initFilters creates the FilterStorage
 * that setupViews hands to the GenericListFilter, so initFilters has to run before setupViews.
 */
package app.flags.filter

import android.content.Context
import app.filter5.BaseGenericListFilter
import app.filter5.FilterStorage
import app.filter5.GenericListFilter
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import com.wellatec.myoperations.data.pojo.FlagWithEmbeds

class FlagListFilter(
    application: MyOperationApplication,
    private val defaultCategory: String,
    multiSelect: Boolean
) : BaseGenericListFilter<FlagWithEmbeds?>(application, multiSelect) {
    override fun applyFilter(allItems: List<FlagWithEmbeds?>, selectedFilters: Set<String>): List<FlagWithEmbeds?> {
        // An empty selection means no filtering, so the input list itself is returned.
        if (selectedFilters.isEmpty()) {
            return allItems
        }
        val filteredList = ArrayList<FlagWithEmbeds?>()
        for (item in allItems) {
            val flagWithEmbeds = item as FlagWithEmbeds
            // A flag with no category counts as being in defaultCategory. When defaultCategory is
            // selected, such flags are kept alongside flags whose category is selected.
            if (selectedFilters.contains(flagWithEmbeds.categoryName) || (flagWithEmbeds.categoryName == null && selectedFilters.contains(
                    defaultCategory
                ))
            ) {
                filteredList.add(item)
            }
        }
        return filteredList
    }

    override fun setupViews(context: Context) {
        this.genericListFilter = GenericListFilter(
            context.getString(R.string.TYPE),
            this.genericListFilterUtil, false
        )
    }

    override fun initFilters() {
        this.genericListFilterUtil =
            FilterStorage("flagListFilterPrefs_whole_filter", "flagListCategoryFilterType", multiSelect)
    }
}
