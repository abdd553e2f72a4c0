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
    /**
     * Falls back to an empty LiveData that never emits when there is no current org or the org has
     * no id, so observers see no list.
     */
    override fun buildChemicals(): LiveData<List<ChemicalEntity>> {
        val orgEntity = (getApplication<Application>() as? MyOperationApplication)?.currentOrg ?: return MutableLiveData()
        return orgEntity.id?.let {
            chemicalRepository.getChemicals(it, sortByName = true)
        } ?: MutableLiveData()
    }
}
