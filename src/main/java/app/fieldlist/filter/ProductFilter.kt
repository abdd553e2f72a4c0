/*
 * Keeps field-list items that used a selected product in a selected season, where each selection
 * pairs a name with a season. filterItems groups the chosen names by season. For each field it
 * then collects the products of that field's operations in those seasons and keeps the field when
 * any product's own name, or any of its components' names, is among them. applyFilter always
 * throws, so only filterItems filters.
 */
package app.fieldlist.filter

import android.app.Application
import android.content.Context
import com.wellatec.myoperations.R
import com.wellatec.myoperations.data.pojo.FieldListObject
import app.filter5.BaseGenericListFilter
import app.filter5.FilterStorage
import app.filter5.GenericListFilter

class ProductFilter(application : Application, multiSelect : Boolean) : BaseGenericListFilter<FieldListObject>(application, multiSelect)  {

    override fun applyFilter(allItems: List<FieldListObject>, filterStrings: Set<String>): List<FieldListObject> {
        // The bare strings carry no season, so matching on them alone would ignore the year.
        throw RuntimeException("use the entire filter, not just the filterString so that we account for year as well" )
    }

    override fun filterItems(allItems: List<FieldListObject>): List<FieldListObject> {

        val selectedFilters = genericListFilter.selectedFilters

        if(selectedFilters.isEmpty()) {
            return allItems
        }

        // Names are grouped by season, and a null season is a key of its own. The same name may
        // appear under several seasons.
        val productSetsBySeason = mutableMapOf<String?, MutableList<String>>()
        for (filter in selectedFilters) {
            val year = filter.cropSeason
            if(!productSetsBySeason.containsKey(year)) {
                productSetsBySeason[year] = mutableListOf()
            }
            productSetsBySeason[year]!!.add(filter.filterString)
        }




        val res = mutableListOf<FieldListObject>()
        for(fieldOb in allItems) {
            val fieldOpsBySeason = fieldOb.fieldOpsBySeason
            // Only seasons that were selected are examined. A field without operations in them is
            // excluded.
            val relevantOps = fieldOpsBySeason.filter { it.key in productSetsBySeason.keys }


            val includeField = relevantOps.any {
                val componentNamesForSeason = productSetsBySeason.getOrElse(it.key, {listOf<String>()})
                // Operations that have no product are dropped by filterNotNull.
                val productsForYear = it.value.map {
                    it.product
                }.filterNotNull()

                // a product matches by its own name or by any of its component names
                val allNames = productsForYear.map {
                    // For example, a product "Mix" with components A and B yields [A, B, Mix], so
                    // selecting either B or Mix for that season keeps the field.
                    it.components.map {it.product.name} + it.name
                }.flatten()

                // Any shared name is enough. Several selections for one season act as
                // alternatives.
                val commonElements = allNames.intersect(componentNamesForSeason)
                commonElements.size > 0
            }

            if(includeField) {
                res.add(fieldOb)
            }
        }

        return res
    }




    override fun initFilters() {

        genericListFilterUtil = FilterStorage("evroRixPrefs_whole_filter",
                "fieldListProductFilterType",
                multiSelect)
    }

    override fun setupViews(context: Context)  {
        genericListFilter = GenericListFilter(context.getString(R.string.PRODUCTS),
                genericListFilterUtil, true)
    }

}
