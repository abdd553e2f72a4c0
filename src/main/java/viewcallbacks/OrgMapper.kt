package viewcallbacks

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.flags.filter2.ImplementListViewModel
import app.model.MachineEntity
import com.wellatec.myoperations.data.local.entity.OrgEntity

/**
 * Maps the selected org to the live list of its machines for the implement list ([mode] 1, the
 * only one used). Without an org the list is empty.
 */
class OrgMapper<T>(private val viewModel: ImplementListViewModel, private val mode: Int) :
    (OrgEntity?) -> LiveData<List<MachineEntity>> {

    override fun invoke(org: OrgEntity?): LiveData<List<MachineEntity>> =
        if (org == null) MutableLiveData(emptyList())
        else viewModel.machinesRepository.machinesLiveData(org.id, viewModel.viewModelScope)
}
