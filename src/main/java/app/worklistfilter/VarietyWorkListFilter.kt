/*
 * Narrows the work list by the variety inputs of each item's operations, the same way the product
 * filter does for chemical and fertilizer inputs. applyFilter reads the "not_set" and
 * "variety_switch_id" flags from the selection and checks whether any reference remains once both
 * are removed. It then calls applyLogicForVariety for each item. Matches go into one shared
 * LinkedHashSet that keeps the input order and holds each item once.
 */
package app.worklistfilter

import android.app.Application
import android.content.Context
import com.wellatec.myoperations.R
import com.wellatec.myoperations.data.pojo.ZalmeLorListObject
import com.google.android.gms.common.util.CollectionUtils
import app.filter5.FilterStorage
import app.filter5.SingleSelectFilter

/**
 * Variety work filter.
 * Matches variety inputs by their input reference;
 * the "not_set" and "variety_switch_id" options are handled as well.
 */

class VarietyWorkListFilter(application: Application) : BaseWorkListFilter<ZalmeLorListObject>(application) {

    init {
        genericListFilter.active = false
    }

    // region Overrides    
    override fun initFilters() {
        genericListFilterUtil =
            FilterStorage("workListFilterPrefs_whole_filter",
                "zalmeLorListVarietyFilterType", true)
    }

    override fun setupViews(context: Context) {

        val filterName = context.getString(R.string.VARIETY)

        genericListFilter = SingleSelectFilter(filterName, genericListFilterUtil)
    }

    override fun applyFilter(
        allItems: List<ZalmeLorListObject>,
        filterData: Set<String>
    ): List<ZalmeLorListObject> {
        var filteredList = allItems


        // An empty selection returns allItems unchanged.
        if (!CollectionUtils.isEmpty(filterData)) {

            var uniqueList = LinkedHashSet<ZalmeLorListObject>()
            val filterNotSet = filterData.contains("not_set")
            val filterOptionsList = filterData.contains("variety_switch_id")
            val filteredDataWithoutNotSetAndNotSpecified = filterData.toMutableSet()
            if (filterNotSet) {
                filteredDataWithoutNotSetAndNotSpecified.remove("not_set")
            }
            if (filterOptionsList) {
                filteredDataWithoutNotSetAndNotSpecified.remove("variety_switch_id")
            }

            // True when the selection holds only option ids. For example, {"variety_switch_id"}
            // alone keeps items with a variety input that lacks a target value.
            val onlyNotSetFilterOptionAvailable = filteredDataWithoutNotSetAndNotSpecified.isEmpty()

            allItems.forEach{
                // Passed as false for each item; the helper keeps its own local copy, so nothing
                // reads it back here.
                var anyFertilizerOrChemicalInputAvailable = false
                applyLogicForVariety(
                    it,
                    filterNotSet,
                    filterOptionsList,
                    onlyNotSetFilterOptionAvailable,
                    filterData,
                    anyFertilizerOrChemicalInputAvailable,
                    uniqueList
            ) }
            filteredList = uniqueList.toList()
        }
        return filteredList
    }
    // endregion
    
    // region Methods

    /**
     * Variety
     * Adds [zalmeLorListObject] when one of its variety inputs matches the selection,
     * or when it has no variety input and "not_set" is selected.
     * Input references are looked up in the complete [filterData].
     */
    private fun applyLogicForVariety(
        zalmeLorListObject: ZalmeLorListObject,
        filterNotSet: Boolean,
        filterOptionsList: Boolean,
        onlyNotSetFilterOptionAvailable: Boolean,
        filterData: Set<String>,
        anyFertilizerOrChemicalInputAvailable: Boolean,
        listOfZalmeLorListObject: MutableSet<ZalmeLorListObject>
    ) {

        // This is a local copy because parameters are read-only. Despite its name, it records
        // whether the item has any variety input.
        var anyFertilizerOrChemicalInputAvailable = anyFertilizerOrChemicalInputAvailable
        var zalmeLorListObject = zalmeLorListObject

        zalmeLorListObject.zalmeLorEntity.zalmeLor.operations?.forEach {

            it.operationInputs?.forEach {
                if (it.inputType == "VARIETY") {
                    anyFertilizerOrChemicalInputAvailable = true
                    // With only option ids selected, a variety input adds the item only when the
                    // switch option is on, "not_set" is off and the input has no target value.
                    if (onlyNotSetFilterOptionAvailable) {
                        if (filterOptionsList && !filterNotSet && it.targetValue == null) {
                            listOfZalmeLorListObject.add(zalmeLorListObject)
                        }
                    } else {
                        val inputSelected = it.inputRef in filterData
                        // With the switch option on, a selected reference counts only when its
                        // input has a null targetValue.
                        if (filterOptionsList && inputSelected) {
                            if (it.targetValue == null) {
                                listOfZalmeLorListObject.add(zalmeLorListObject)
                            }
                        } else if (filterOptionsList && !filterNotSet && onlyNotSetFilterOptionAvailable) {
                            if (it.targetValue == null) {
                                listOfZalmeLorListObject.add(zalmeLorListObject)
                            }
                        } else if (inputSelected && !filterOptionsList) {
                            // Without the switch option, a selected reference adds the item
                            // whatever its target value.
                            listOfZalmeLorListObject.add(zalmeLorListObject)
                        }
                    }
                }
            }
        }

        // Items with no variety input at all are added when "not_set" is selected. For example,
        // {"not_set","V1"} keeps items planting V1 and items with no variety input, but not items
        // whose only variety is V2.
        if (!anyFertilizerOrChemicalInputAvailable && filterNotSet) {
            listOfZalmeLorListObject.add(zalmeLorListObject)
        }
    }
    // endregion
}
