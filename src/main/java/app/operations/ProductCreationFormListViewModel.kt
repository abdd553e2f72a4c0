/*
 * Lists the localized names of every ChemicalMaterialClassification and maps a picked name back to
 * its classification. createSourceItems fills localizedFormsMap and selectType looks names up in
 * it, so selectType must not run before the map exists.
 */
package app.operations

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.filter5.BaseGenericListFilter
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.data.pojo.ChemicalMaterialClassification
import machinelist.screens.ScreenFactory

class ProductCreationFormListViewModel(
    application: MyOperationApplication,
    stringListSortUtil: ScreenFactory
) : EvsaNiaListViewModel(application, stringListSortUtil) {

    /** The form MyOperationViewModelFactory builds. */
    constructor(application: MyOperationApplication) : this(application, ScreenFactory())

    /**
     * Keys are display strings in values() order; two classifications with the same localized text
     * share one key, and the later one wins.
     */
    lateinit var localizedFormsMap: LinkedHashMap<String, ChemicalMaterialClassification>
    var selectedForm: ChemicalMaterialClassification? = null

    val labels = MutableLiveData<String>()

    override fun getSearchableStrings(item: String?) = ArrayList<String>().apply { item?.let { add(it) } }

    override fun selectType(type: String) {
        // A name missing from the map sets selectedForm to null, while typeQuery still takes the
        // name.
        selectedForm = localizedFormsMap[type]
        typeQuery.value = type
    }

    override fun createFilters(): List<BaseGenericListFilter<String>> = emptyList()

    override fun createSourceItems(): LiveData<List<String>> {
        // The map is rebuilt only when it is uninitialized or empty, so repeat calls reuse the
        // existing keys.
        if (!::localizedFormsMap.isInitialized || localizedFormsMap.isEmpty()) {
            localizedFormsMap = linkedMapOf()
            for (classification in ChemicalMaterialClassification.values()) {
                localizedFormsMap[appContext.getString(classification.stringResId)] = classification
            }
        }
        return MutableLiveData(localizedFormsMap.keys.toList())
    }
}
