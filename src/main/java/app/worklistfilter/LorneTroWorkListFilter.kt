package app.worklistfilter

import android.app.Application
import android.content.Context
import com.wellatec.myoperations.R
import com.wellatec.myoperations.data.pojo.ZalmeLorListObject
import com.google.android.gms.common.util.CollectionUtils
import app.filter5.FilterStorage
import app.filter5.SingleSelectFilter

/**
 * LorneTro work filter.
 * Matches tank mix inputs by their input reference;
 * the "not_set" and "lornetro_switch_id" options are handled as well.
 */

class LorneTroWorkListFilter(application: Application) : BaseWorkListFilter<ZalmeLorListObject>(application) {

    init {
        genericListFilter.active = false
    }

    // region Overrides    
    override fun initFilters() {
        genericListFilterUtil =
            FilterStorage("workListFilterPrefs_whole_filter",
                "zalmeLorListLorneTroFilterType", true)
    }

    override fun setupViews(context: Context) {
        val filterName = context.getString(R.string.TANK_MIX)

        genericListFilter = SingleSelectFilter(filterName, genericListFilterUtil)
    }

    override fun applyFilter(
        allItems: List<ZalmeLorListObject>,
        filterData: Set<String>
    ): List<ZalmeLorListObject> {
        var filteredList = allItems

        if (!CollectionUtils.isEmpty(filterData)) {
            // LinkedHashSet keeps the order of allItems and adds an item only once, even when
            // several of its tank mix inputs match.
            val uniqueList = LinkedHashSet<ZalmeLorListObject>()
            val filterNotSet = filterData.contains("not_set")
            val filterOptionsList = filterData.contains("lornetro_switch_id")
            // Only input refs stay in this set. "not_set" and "lornetro_switch_id" are options, not
            // refs, so they are kept out of the ref lookup.
            val filteredDataWithoutNotSetAndNotSpecified = filterData.toMutableSet()
            if (filterNotSet) {
                filteredDataWithoutNotSetAndNotSpecified.remove("not_set")
            }
            if (filterOptionsList) {
                filteredDataWithoutNotSetAndNotSpecified.remove("lornetro_switch_id")
            }

            // True when the selection holds nothing but the two options. Example:
            // {"lornetro_switch_id"} leaves an empty set, so this is true.
            val onlyNotSetFilterOptionAvailable = filteredDataWithoutNotSetAndNotSpecified.isEmpty()

            allItems.forEach {

            var zalmeLorListObject = it
            // This starts as false for every item. applyLogicForLorneTro keeps its own copy, so
            // nothing carries over between items.
            var anyFertilizerOrChemicalInputAvailable = false
            applyLogicForLorneTro(
                zalmeLorListObject,
                filterNotSet,
                filterOptionsList,
                onlyNotSetFilterOptionAvailable,
                filteredDataWithoutNotSetAndNotSpecified,
                anyFertilizerOrChemicalInputAvailable,
                uniqueList
            ) }
            filteredList =  uniqueList.toList()
        }
        return filteredList
    }
    //endregion 
    
    // region Methods
    /**
     * LorneTro logic
     * Adds [zalmeLorListObject] when one of its tank mix inputs matches the selection,
     * or when it has no tank mix input and "not_set" is selected.
     *
     * With only "lornetro_switch_id" selected (without "not_set"), tank mix inputs without target value match.
     * With tank mix ids and "lornetro_switch_id" selected, matching inputs without target value match.
     * With tank mix ids selected but not "lornetro_switch_id", every matching input matches.
     */
    private fun applyLogicForLorneTro(
        zalmeLorListObject: ZalmeLorListObject,
        filterNotSet: Boolean,
        filterOptionsList: Boolean,
        onlyNotSetFilterOptionAvailable: Boolean,
        filteredDataWithoutNotSetAndNotSpecified: MutableSet<String>,
        anyFertilizerOrChemicalInputAvailable: Boolean,
        listOfZalmeLorListObject: MutableSet<ZalmeLorListObject>
    ) {
        // Parameters are read-only, so this local copy is the one that changes. It becomes true
        // once the item has any TANK_MIX input.
        var anyFertilizerOrChemicalInputAvailable1 = anyFertilizerOrChemicalInputAvailable
        var zalmeLorListObject1 = zalmeLorListObject
        val setups = zalmeLorListObject1.zalmeLorEntity.zalmeLor.operations

        setups?.forEach {

            val inputs = it.operationInputs
            inputs?.forEach {
                if (it.inputType == "TANK_MIX") {
                    anyFertilizerOrChemicalInputAvailable1 = true
                    // With no refs selected, only the switch option alone (without "not_set") can
                    // add an item, through an input without a target value.
                    if (onlyNotSetFilterOptionAvailable) {
                        if (filterOptionsList && !filterNotSet && it.targetValue == null) {
                            listOfZalmeLorListObject.add(zalmeLorListObject1)
                        }
                    } else {
                        val inputSelected = it.inputRef in filteredDataWithoutNotSetAndNotSpecified
                        if (filterOptionsList && inputSelected) {
                            if (it.targetValue == null) {
                                listOfZalmeLorListObject.add(zalmeLorListObject1)
                            }
                        } else if (filterOptionsList && !filterNotSet && onlyNotSetFilterOptionAvailable) {
                            if (it.targetValue == null) {
                                listOfZalmeLorListObject.add(zalmeLorListObject1)
                            }
                        } else if (inputSelected && !filterOptionsList) {
                            listOfZalmeLorListObject.add(zalmeLorListObject1)
                        }
                    }
                }
            }
        }

        // "not_set" adds only items with no TANK_MIX input. An item whose tank mix inputs match no
        // selected ref is not added by this step.
        if (!anyFertilizerOrChemicalInputAvailable1 && filterNotSet) {
            listOfZalmeLorListObject.add(zalmeLorListObject1)
        }
    }
    // endregion
}
