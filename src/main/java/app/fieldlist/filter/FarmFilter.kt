/*
 * Keeps the field-list items whose field belongs to one of the selected farms. The selection lives
 * in a FilterStorage under a farm-specific key created by initFilters. setupViews builds the
 * widget that edits it, and applyFilter matches each item's farm name against the chosen strings.
 */
package app.fieldlist.filter

import android.app.Application
import android.content.Context
import com.wellatec.myoperations.R
import com.wellatec.myoperations.data.pojo.FieldListObject
import app.filter5.BaseGenericListFilter
import app.filter5.FilterStorage
import app.filter5.GenericListFilter

class FarmFilter(application : Application, title : String, singleSelect : Boolean) : BaseGenericListFilter<FieldListObject>(application, singleSelect) {

    init {
        this.title = title
    }

    override fun initFilters() {
        genericListFilterUtil = FilterStorage("evroRixPrefs_whole_filter",
                "fieldListFarmFilterType",
                multiSelect)
    }

    override fun applyFilter(allItems: List<FieldListObject>, filterStrings: Set<String>): List<FieldListObject> {
        // An empty selection means no filtering, and the input list itself is returned.
        if(filterStrings.isEmpty()) {
            return allItems
        }

        val res = mutableListOf<FieldListObject>()
        // A null field gives a null farm name, so such items pass only when the title is among the
        // selections.
        for (model in allItems) {
            // fields without a farm match when the title itself is selected
            if (filterStrings.contains(model.field?.farmName) || (model.field?.farmName == null && filterStrings.contains(title))) {
                res.add(model)
            }
        }

        return res

    }


    override fun setupViews(context: Context) {
        genericListFilter = GenericListFilter(context.getString(R.string.FARMS),
                genericListFilterUtil, false)
    }

}
