/*
 * Keeps field-list items that grew a selected crop in a selected season, where each selection
 * pairs a crop name with a season. filterItems reads those pairs from the list widget, groups the
 * crop names by season, then keeps a field if any chosen season has an operation on one of that
 * season's crops. applyFilter always throws, so the season-aware filterItems is the only path that
 * filters.
 */
package app.fieldlist.filter

import android.app.Application
import android.content.Context
import com.wellatec.myoperations.R
import com.wellatec.myoperations.data.pojo.FieldListObject
import app.filter5.BaseGenericListFilter
import app.filter5.FilterStorage
import app.filter5.GenericListFilter

class CropFilter(application : Application, multiSelect : Boolean) : BaseGenericListFilter<FieldListObject>(application, multiSelect)  {

    override fun applyFilter(allItems: List<FieldListObject>, filterStrings: Set<String>): List<FieldListObject> {
        // A bare set of strings has lost the season each selection was made for.
        throw RuntimeException("use the entire filter, not just the filterString so that we account for year as well" )
    }

    override fun filterItems(allItems: List<FieldListObject>): List<FieldListObject> {

        val selectedFilters = genericListFilter.selectedFilters

        if(selectedFilters.isEmpty()) {
            return allItems
        }

        // Groups crop names by season, with null allowed as a key. For example, (corn, 2021),
        // (wheat, 2021) and (soy, null) give {2021: [corn, wheat], null: [soy]}.
        val cropsBySeason = mutableMapOf<String?, MutableList<String>>()
        for (filter in selectedFilters) {
            val year = filter.cropSeason
            if(!cropsBySeason.containsKey(year)) {
                cropsBySeason[year] = mutableListOf()
            }
            cropsBySeason[year]!!.add(filter.filterString)
        }




        val res = mutableListOf<FieldListObject>()
        for(fieldOb in allItems) {
            val fieldOpsBySeason = fieldOb.fieldOpsBySeason
            // A field with no operations in any selected season is left out.
            val relevantOps = fieldOpsBySeason.filter { it.key in cropsBySeason.keys }


            val includeField = relevantOps.any {
                val cropsForSeason = cropsBySeason.getOrElse(it.key, {listOf<String>()})
                val fieldCropsForYear = it.value.map { it.cropName }.toSet()

                // For example, if 2021 operations name corn and barley and [corn] was chosen for
                // 2021, the result is {corn} and the field is kept.
                val commonCrops = fieldCropsForYear.intersect(cropsForSeason)
                commonCrops.size > 0
            }

            if(includeField) {
                res.add(fieldOb)
            }
        }

        return res
    }



    override fun initFilters() {

        genericListFilterUtil = FilterStorage("evroRixPrefs_whole_filter",
                "fieldListCropFilterType",
                multiSelect)
    }

    override fun setupViews(context: Context) {
        genericListFilter = GenericListFilter(context.getString(R.string.CROP),
                genericListFilterUtil, true)
    }

}
