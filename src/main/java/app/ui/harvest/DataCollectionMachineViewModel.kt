package app.ui.harvest

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import app.model.MachineEntity
import app.repository.MachinesRepository
import app.repository.PermissionsRepository
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.utility.MachineUtils
import app.managers.IotManager
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import operationdetails2.AdjustSettingValues
import machinelist.ValueMapper

class DataCollectionMachineViewModel(
    application: Application,
    private val dispatcherIO: CoroutineDispatcher,
    private val permissionsRepository: PermissionsRepository,
    val machinesRepository: MachinesRepository,
    private val machineHelperService: MachineUtils,
) : AndroidViewModel(application) {
    /** The form MyOperationViewModelFactory builds, from the app's repositories. */
    constructor(application: MyOperationApplication) : this(
        application, Dispatchers.IO, IotManager.permissionsRepository, MachinesRepository.get(application), MachineUtils()
    )

    val machineIdInput = MutableLiveData<String>()
    /**
     * Only the result for the latest id is emitted, and the repository lookup runs on
     * dispatcherIO.
     */
    val selectedMachine: LiveData<MachineEntity?> = machineIdInput.switchMap { machineId ->
        liveData<MachineEntity?>(dispatcherIO) {
            emitSource(machinesRepository.machineLiveData(machineId) as LiveData<MachineEntity?>)
        }
    }

    /**
     * The permission is re-queried for the current user each time the selected machine changes.
     */
    val hasPermission: LiveData<Boolean> = selectedMachine.switchMap { machine ->
        liveData<Boolean> {
            val user = (getApplication() as MyOperationApplication).userAccountName
            emit(machine != null && permissionsRepository.hasAdjustMachineSettings(machine, user))
        }
    }

    /**
     * Every app-wide measurement update passes through handleRemoteAdjustData, which can yield
     * null.
     */
    val monitoredMachine: LiveData<AdjustSettingValues?> =
        (getApplication<Application>() as MyOperationApplication).monitorMachineMeasurementsDataSource.monitorMachineMeasurementsLiveData
            .map { ValueMapper(this, 2).apply(it) as AdjustSettingValues? }

    val canAdjust: LiveData<Boolean> = selectedMachine.map {
        machineHelperService.machineIsOfTypeForAdjust(it)
    }

    fun isAdjustAllowed(
        adjustData: AdjustSettingValues?,
        hasPermission: Boolean,
        canAdjust: Boolean
    ): Boolean {
        // All three conditions must hold, so null adjust data alone blocks adjusting.
        return adjustData != null && hasPermission && canAdjust
    }

    // The machine whose live settings are read from the measurement map (keyed by VIN): the VIN MachineBaseFragment hands over.
    var selectedField: String? get() = machineVin; set(value) { machineVin = value }

    /** The machine id input under the name MachineBaseFragment writes it. */
    @JvmField val machineId: MutableLiveData<String> = machineIdInput

    /** The VIN handed over with the machine id. */
    @JvmField var machineVin: String? = null
}

/** Remote adjust carries combine settings (threshing, cleaning fan, chaffer, sieve), so only combines qualify. */
private fun MachineUtils.machineIsOfTypeForAdjust(machine: MachineEntity?): Boolean = MachineUtils.isJohnWellatecCombine(machine)
