/*
 * Narrows the work list by the chemical and fertilizer inputs of each item's operations.
 * applyFilter splits the stored selection into a "not_set" flag, a "product_switch_id" flag and
 * the remaining input references. It then runs applyLogicForProduct once per item, which adds
 * matches into one shared LinkedHashSet. That set keeps the input order and holds each item once,
 * however many of its inputs match. FilterStorage and SingleSelectFilter are built in initFilters
 * and setupViews, as in the other work list filters.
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
 * Product work filter.
 * Matches chemical and fertilizer inputs by their input reference;
 * the "not_set" and "product_switch_id" options are handled as well.
 */

class ProductWorkListFilter(application: Application) : BaseWorkListFilter<ZalmeLorListObject>(application) {

    init {
        genericListFilter.active = false
    }

    // region Overrides    
    override fun initFilters() {
        genericListFilterUtil =
            FilterStorage("workListFilterPrefs_whole_filter",
                "zalmeLorListProductFilterType", true)
    }

    override fun setupViews(context: Context) {
        val filterName = context.getString(R.string.PRODUCT)
        genericListFilter = SingleSelectFilter(filterName, genericListFilterUtil)
    }

    override fun applyFilter(
        allItems: List<ZalmeLorListObject>,
        filterData: Set<String>
    ): List<ZalmeLorListObject> {
        var filteredList = allItems

        // An empty selection returns allItems as is.
        if (!CollectionUtils.isEmpty(filterData)) {
            val uniqueList = LinkedHashSet<ZalmeLorListObject>()
            val filterNotSet = filterData.contains("not_set")
            val filterOptionsList = filterData.contains("product_switch_id")
            // This is a copy, so removing the two option ids leaves filterData itself untouched.
            val filteredDataWithoutNotSetAndNotSpecified: MutableSet<String> = filterData.toMutableSet()
            if (filterNotSet) {
                filteredDataWithoutNotSetAndNotSpecified.remove("not_set")
            }
            if (filterOptionsList) {
                filteredDataWithoutNotSetAndNotSpecified.remove("product_switch_id")
            }

            // True when the selection holds only the option ids. For example,
            // {"product_switch_id"} alone keeps items that have a chemical or fertilizer input
            // without a target value.
            val onlyNotSetFilterOptionAvailable = filteredDataWithoutNotSetAndNotSpecified.isEmpty()

            allItems.forEach {
                var zalmeLorListObject = it
                // Always false here; the helper tracks the flag in its own local copy, so this
                // value is never read back.
                var anyFertilizerOrChemicalInputAvailable = false

                 applyLogicForProduct(
                     zalmeLorListObject,
                     filterNotSet,
                     filterOptionsList,
                     onlyNotSetFilterOptionAvailable,
                     filteredDataWithoutNotSetAndNotSpecified,
                     anyFertilizerOrChemicalInputAvailable,
                     uniqueList
                 )
            }
            filteredList =  uniqueList.toList()
        }
        return filteredList
    }
    //endregion 
    
    // region Methods
    
    /**
     * Adds [zalmeLorListObject] when one of its chemical or fertilizer inputs matches the selection,
     * or when it has no such input and "not_set" is selected.
     */
    private fun applyLogicForProduct(
        zalmeLorListObject: ZalmeLorListObject,
        filterNotSet: Boolean,
        filterOptionsList: Boolean,
        onlyNotSetFilterOptionAvailable: Boolean,
        filteredDataWithoutNotSetAndNotSpecified: MutableSet<String>,
        anyFertilizerOrChemicalInputAvailable: Boolean,
        listOfZalmeLorListObject: MutableSet<ZalmeLorListObject>
    ) {
        // Kotlin parameters are read-only, so the flag is tracked in this local copy and set once
        // any chemical or fertilizer input is seen.
        var anyFertilizerOrChemicalInputAvailable1 = anyFertilizerOrChemicalInputAvailable
        var zalmeLorListObject1 = zalmeLorListObject
        val setups =
            zalmeLorListObject1.zalmeLorEntity.zalmeLor.operations

        setups?.forEach {

            val inputs = it.operationInputs
            inputs?.forEach {
                if ((it.inputType == "CHEMICAL") ||
                        (it.inputType == "FERTILIZER")
                    ) {
                    anyFertilizerOrChemicalInputAvailable1 = true
                    if (onlyNotSetFilterOptionAvailable) {
                        //Only the switch option without "not set": inputs without target value
                        if (filterOptionsList && !filterNotSet && it.targetValue == null) {
                            listOfZalmeLorListObject.add(zalmeLorListObject1)
                        }
                    } else {
                        // References are looked up in the selection with both option ids removed.
                        val inputSelected = it.inputRef in filteredDataWithoutNotSetAndNotSpecified
                        // With the switch option on, a selected input counts only when it has no
                        // target value. For example, {"product_switch_id","A"} keeps an item only
                        // if its input A has a null targetValue.
                        if (filterOptionsList && inputSelected) {
                            if (it.targetValue == null) {
                                listOfZalmeLorListObject.add(zalmeLorListObject1)
                            }
                        } else if (filterOptionsList && !filterNotSet && onlyNotSetFilterOptionAvailable) {
                            if (it.targetValue == null) {
                                listOfZalmeLorListObject.add(zalmeLorListObject1)
                            }
                        } else if (inputSelected && !filterOptionsList) {
                            //Input ref is selected and the switch option is not
                            listOfZalmeLorListObject.add(zalmeLorListObject1)
                        }
                    }
                }
            }
        }

        // Only items with no chemical or fertilizer input at all are added for "not_set". For
        // example, {"not_set","A"} keeps items using A and items without such inputs, but not
        // items whose only input is fertilizer B.
        if (!anyFertilizerOrChemicalInputAvailable1 && filterNotSet) {
            listOfZalmeLorListObject.add(zalmeLorListObject1)
        }
    }
    // endregion
}
