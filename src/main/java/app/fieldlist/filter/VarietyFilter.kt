/*
 * Keeps field-list items that were seeded with a selected variety in a selected season, where each
 * selection pairs a variety name with a season. filterItems groups the chosen names by season. For
 * every selected season in which a field has operations, it pools the varieties from all of those
 * operations and keeps the field on the first name match. applyFilter always throws, so callers
 * must go through filterItems.
 */
package app.fieldlist.filter

import android.app.Application
import android.content.Context
import com.wellatec.api.axiom.generated.v3.Product
import com.wellatec.myoperations.R
import com.wellatec.myoperations.data.pojo.FieldListObject
import app.filter5.BaseGenericListFilter
import app.filter5.FilterStorage
import app.filter5.GenericListFilter

class VarietyFilter(application : Application, multiSelect : Boolean) : BaseGenericListFilter<FieldListObject>(application, multiSelect)  {

    override fun applyFilter(allItems: List<FieldListObject>, filterStrings: Set<String>): List<FieldListObject> {
        // The string set alone has lost each selection's season.
        throw RuntimeException("use the entire filter, not just the filterString so that we account for year as well" )
    }

    override fun filterItems(allItems: List<FieldListObject>): List<FieldListObject> {

        val selectedFilters = genericListFilter.selectedFilters

        if(selectedFilters.isEmpty()) {
            return allItems
        }

        // Builds the season-to-names map, which may hold a null season key. For example, (A, 2022)
        // and (B, 2022) give {2022: [A, B]}.
        val seedsBySeason = mutableMapOf<String?, MutableList<String>>()
        for (filter in selectedFilters) {
            val year = filter.cropSeason
            if(!seedsBySeason.containsKey(year)) {
                seedsBySeason[year] = mutableListOf()
            }
            seedsBySeason[year]!!.add(filter.filterString)
        }




        val res = mutableListOf<FieldListObject>()
        for(fieldOb in allItems) {
            val fieldOpsBySeason = fieldOb.fieldOpsBySeason
            // Restricted to chosen seasons, so varieties from other years never count.
            val relevantOps = fieldOpsBySeason.filter { it.key in seedsBySeason.keys }


            val includeField = relevantOps.any {
                val seedsForSeason = seedsBySeason.getOrElse(it.key, {listOf<String>()})
                // Varieties from every operation in the season are combined, so a match in any one
                // operation is enough.
                val seedsForYear = mutableListOf<Product>()
                for(op in it.value) {
                    seedsForYear.addAll(op.varieties)
                }
                val fieldSeedsForYear = seedsForYear.map { it.name }.toSet()
                // For example, if 2022 operations planted A and C and [A, B] was chosen for 2022,
                // the result is {A} and the field is kept.
                val commonCrops = fieldSeedsForYear.intersect(seedsForSeason)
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
                "fieldListVarietyFilterType",
                multiSelect)
    }

    override fun setupViews(context: Context) {
        genericListFilter = GenericListFilter(context.getString(R.string.VARIETY_MAP),
                genericListFilterUtil, true)
    }

}
