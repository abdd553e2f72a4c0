/*
 * Supplies the chemicals of the application's current organization to the chemical list, using the
 * repository and sort preference it is given.
 */
package app.dalderix

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.model.ChemicalEntity
import app.repository.ProductViewModel
import dalderix.sort.ChemicalSortPreference
import com.wellatec.myoperations.MyOperationApplication

class OrgDaldeRixViewModel(
    application: MyOperationApplication,
    chemicalRepository: ProductViewModel,
    daldeRixSortUtil: ChemicalSortPreference,
) :
    DaldeRixViewModel(application, chemicalRepository, daldeRixSortUtil) {
    /** The form MyOperationViewModelFactory builds, from the app's repositories. */
    constructor(application: MyOperationApplication) : this(application, application.chemicalRepository, ChemicalSortPreference())

    override fun buildChemicals(): LiveData<List<ChemicalEntity>> {
        // With no current organization, or an application that is not a MyOperationApplication, an
        // empty LiveData that never emits is returned; the same happens below for an organization
        // with a null id.
        val orgEntity = (getApplication<Application>() as? MyOperationApplication)?.currentOrg ?: return MutableLiveData()
        return orgEntity.id?.let {
            ProductViewModel.getChemicals(chemicalRepository, it)
        } ?: MutableLiveData()
    }
}
