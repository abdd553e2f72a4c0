package app.tankmixcreation

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.dispatch4.ValueBox as GenericListItem
import app.dispatch4.ListItem
import app.solbelor.ChemicalNameMapper
import app.model.ChemicalEntity
import app.repository.ProductViewModel
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.utility.ConsumableValue

/**
 * containsChemicalName returns false for an empty list. Items that are not a GenericListItem
 * holding a ChemicalEntity never match, and the resource string is resolved again for each item.
 */
class ChemicalSearchViewModel(
    application: MyOperationApplication,
    chemicalRepository: ProductViewModel
) : AndroidViewModel(application) {
    /** The form MyOperationViewModelFactory builds, from the app's repositories. */
    constructor(application: MyOperationApplication) : this(application, application.chemicalRepository)

    /** The currently selected chemical */
    val selectedChemical: MutableLiveData<ChemicalEntity> = MutableLiveData()
    /** Single-consumption event carrying a chemical */
    val chemicalEvent: MutableLiveData<ConsumableValue<ChemicalEntity>> = MutableLiveData()
    /** Observable for the chemical name */
    val chemicalNameLive: LiveData<String> = selectedChemical.map(ChemicalNameMapper())

    /** Whether the list holds a chemical whose name equals the given string resource */
    fun containsChemicalName(resourceInt: Int, list: ArrayList<ListItem>) =
        list.filter { listItem ->
            ((listItem as? GenericListItem<*>)?.value as? ChemicalEntity)?.name == getApplication<MyOperationApplication>().getString(
                resourceInt
            )
        }.isNotEmpty()

}
