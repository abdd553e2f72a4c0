/*
 * Keeps field-list items according to whether seeding, application, tillage or harvest was done in
 * a chosen season. Each selection pairs one of eight fixed status strings with a season, and a
 * field passes if any selection holds. Work counts as done when the covered area reaches 5% of the
 * field's workable area. The positive statuses also require an operation of the matching type in
 * that season. applyFilter always throws, so filterItems is the only path that filters.
 */
package app.fieldlist.filter

import android.app.Application
import android.content.Context
import com.wellatec.myoperations.R
import com.wellatec.myoperations.data.pojo.FieldListObject
import app.filter5.BaseGenericListFilter
import app.filter5.FilterStorage
import app.filter5.GenericListFilter

class WorkStatusFilter(application : Application, multiSelect : Boolean) : BaseGenericListFilter<FieldListObject>(application, multiSelect)  {

    override fun applyFilter(allItems: List<FieldListObject>, filterStrings: Set<String>): List<FieldListObject> {
        // A bare status string carries no season, so it cannot be judged on its own.
        throw RuntimeException("use the entire filter, not just the filterString so that we account for year as well" )
    }

    override fun filterItems(allItems: List<FieldListObject>): List<FieldListObject> {

        val selectedFilters = genericListFilter.selectedFilters

        if(selectedFilters.isEmpty()) {
            return allItems
        }

        val res = mutableListOf<FieldListObject>()
        for(fieldOb in allItems) {
            // A field without a boundary or workable area gets 0 here. The threshold is then 0, so
            // a "not" status holds only for a negative reported area, and a positive one needs
            // just an operation of that type.
            val fieldArea = fieldOb.activeBoundary?.workableArea?.value ?: 0.0
            // work covering less than 5% of the field counts as not done
            var operationsArea = 0.05 * fieldArea

            var includeField = false


            for(filter in selectedFilters) {
                val year = filter.cropSeason
                // The season goes to the area and operation checks. A status string outside these
                // eight leaves includeField false for this selection.
                when (filter.filterString) {
                    "not seeded" -> {
                        includeField = (fieldOb.areaSeededInSeason(year) < operationsArea)


                    }
                    "seeded" -> {
                        includeField =   (fieldOb.areaSeededInSeason(year) >= operationsArea) && fieldOb.hasOperationsOfTypeInSeason("seeding", year)
                    }

                    "not applied" -> {
                        includeField =    (fieldOb.areaAppliedInSeason(year) < operationsArea)
                    }
                    "applied" -> {
                        includeField =     (fieldOb.areaAppliedInSeason(year) >= operationsArea) && fieldOb.hasOperationsOfTypeInSeason("application", year)
                    }
                    "not tilled" -> {
                        includeField =    (fieldOb.areaTilledInSeason(year) < operationsArea)
                    }
                    "tilled" -> {
                        includeField =     (fieldOb.areaTilledInSeason(year) >= operationsArea) && fieldOb.hasOperationsOfTypeInSeason( "tillage", year)
                    }
                    "not harvested" -> {
                        includeField =  (fieldOb.areaHarvestedInSeason(year) < operationsArea)
                    }
                    "harvested" -> {
                        includeField =    (fieldOb.areaHarvestedInSeason(year) >= operationsArea) && fieldOb.hasOperationsOfTypeInSeason("harvest", year)
                    }

                }

                // Stopping at the first match makes the selections alternatives. It also keeps a
                // later failing selection from overwriting true.
                if(includeField) {
                    break;
                }
            }


            if(includeField) {
                res.add(fieldOb)
            }

        }

        return res
    }



    override fun initFilters() {
        // The selection is stored under the field-list work-status key, next to the other
        // field-list filters in the same store.
        genericListFilterUtil = FilterStorage("evroRixPrefs_whole_filter",
                "fieldListStatusFilterType",
                multiSelect)
    }

    override fun setupViews(context: Context) {
        genericListFilter = GenericListFilter(context.getString(R.string.WORK),
                genericListFilterUtil, true)
    }

}
