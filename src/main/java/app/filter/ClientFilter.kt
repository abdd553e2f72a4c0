/*
 * Single-select list filter titled with the CLIENT string that keeps only the models whose
 * clientName is one of the selected names. setupViews builds its GenericListFilter from the
 * genericListFilterUtil that initFilters creates, so initFilters must run first.
 */
package app.filter

import android.content.Context
import app.fieldtags.GlobalTagsFieldsModel
import app.filter5.BaseGenericListFilter
import app.filter5.FilterStorage
import app.filter5.GenericListFilter
import com.wellatec.myoperations.R

class ClientFilter(context: Context) : BaseGenericListFilter<Any?>(
    context = context,
    multiSelect = false
) {

    override fun initFilters() {
        genericListFilterUtil = FilterStorage(null, null, multiSelect)
    }

    override fun setupViews(context: Context) {
        genericListFilter = GenericListFilter(
            context.getString(R.string.CLIENT),
            genericListFilterUtil,
            false
        )
    }

    /**
     * With no selection, allItems itself is returned, not a copy. Otherwise a new list keeps the
     * matches in their original order. For example, selection {"North"} keeps only models whose
     * clientName is exactly "North", with case counted. Every item must be a
     * GlobalTagsFieldsModel, and the cast fails on anything else, null included.
     */
    override fun applyFilter(allItems: List<Any?>, filterItems: Set<String>): List<Any?> {
        val filteredModels: MutableList<Any?> = mutableListOf()
        allItems.let { models ->
            if (filterItems.isNotEmpty()) {
                models.forEach { model ->
                    val cModel = model as GlobalTagsFieldsModel
                    if (filterItems.contains(cModel.clientName)) filteredModels.add(model) }
            } else {
                return models
            }
        }
        return filteredModels
    }
}
