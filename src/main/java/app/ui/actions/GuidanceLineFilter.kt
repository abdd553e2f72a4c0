/*
 * Filters guidance line states by type. applyFilter keeps, in their original order, the items
 * whose line description is in the selected set, and an empty set returns the input list
 * unchanged. initFilters stores a FilterStorage under fixed preference keys, and setupViews builds
 * the GenericListFilter from whatever storage that field holds.
 */
package app.ui.actions

import android.app.Application
import android.content.Context
import app.filter5.BaseGenericListFilter
import app.filter5.FilterStorage
import app.filter5.GenericListFilter
import app.viewmodel.mapping.ZalmeLorState

class GuidanceLineFilter(application: Application) :
    BaseGenericListFilter<ZalmeLorState>(application, false) {
    public override fun applyFilter(
        allItems: kotlin.collections.List<ZalmeLorState>,
        applySelectedToItem: kotlin.collections.Set<kotlin.String>
    ): kotlin.collections.List<ZalmeLorState> {
        if (applySelectedToItem.isEmpty()) {
            return allItems
        }
        val result = ArrayList<ZalmeLorState>()
        // A state without a line yields a null description, which a Set<String> never contains, so
        // that state is dropped.
        for (item in allItems) {
            if (applySelectedToItem.contains(
                    item.zalmeLor?.description)
            ) {
                result.add(item)
            }
        }

        return result
    }

    override fun setupViews(context: Context) {
        genericListFilter = GenericListFilter(null, genericListFilterUtil, false)
    }

    override fun initFilters() {
        genericListFilterUtil = FilterStorage(
            "guidanceLineListFilterPrefs_whole_filter",
            "guidanceListListFilterType",
            false
        )
    }
}
