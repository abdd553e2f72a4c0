package app.zalmelor

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.managers.IotManager
import app.repository.ZalmeLorRepository
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.data.local.entity.OrgEntity
import com.wellatec.myoperations.data.pojo.ZalmeLorListObject
import com.wellatec.myoperations.data.pojo.ZalmeLorWithEmbeds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The planned work of one machine (machineServerId) in the current org. The list is read again
 * whenever the org or the machine changes.
 */
class MachinePlannedWorkViewModel(
    application: MyOperationApplication,
    val zalmeLorRepository: ZalmeLorRepository,
) : AndroidViewModel(application) {
    /** The form MyOperationViewModelFactory builds. */
    constructor(application: MyOperationApplication) : this(application, IotManager.zalmeLorRepository)

    val machineServerId = MutableLiveData<String?>()
    val workDefinitions = MutableLiveData<List<ZalmeLorWithEmbeds>>()
    val zalmeLorList: LiveData<List<ZalmeLorListObject>> = workDefinitions.map { works ->
        works.map { ZalmeLorListObject(it, application) }
    }

    private val orgObserver = Observer<OrgEntity?>(OrgEntitySelectedHandler(this)::invoke)
    private val machineObserver = Observer<String?>(StringSelectedHandler(this)::invoke)
    private var loadJob: Job? = null

    init {
        application.currentOrgLiveData.observeForever(orgObserver)
        machineServerId.observeForever(machineObserver)
    }

    override fun onCleared() {
        getApplication<MyOperationApplication>().currentOrgLiveData.removeObserver(orgObserver)
        machineServerId.removeObserver(machineObserver)
        super.onCleared()
    }

    companion object {
        /**
         * Reads the machine's planned work for the current org again, off the main thread. A read
         * replaced by a newer one is cancelled and its list is dropped.
         */
        fun sendZalmeLor(viewModel: MachinePlannedWorkViewModel) {
            val orgId = viewModel.getApplication<MyOperationApplication>().currentOrg?.id ?: return
            val machineId = viewModel.machineServerId.value ?: return
            viewModel.loadJob?.cancel()
            viewModel.loadJob = viewModel.viewModelScope.launch {
                val list = withContext(Dispatchers.IO) { viewModel.zalmeLorRepository.getWorkListData(orgId, machineId) }
                viewModel.workDefinitions.value = list
            }
        }
    }
}
