package app.cotton.details

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import app.repository.CottonModuleSync
import app.solbelor.SolbeLorManagerImpl
import com.wellatec.myoperations.MyOperationApplication

/**
 * The repository is used only to build moduleDetails from moduleIdInput; it is not kept as a
 * field.
 */
class CottonModuleDetailsViewModel(
        application: Application,
        harvestIdentificationModuleRepository: CottonModuleSync
) : AndroidViewModel(application) {

    // For MyOperationViewModelFactory, which passes only the application: the app's module store (its module downloader's)
    constructor(app: MyOperationApplication) : this(app, SolbeLorManagerImpl.harvestIdentificationModuleDownloadService.harvestModuleRepository)

    /**
     * The id of the module whose details are loaded; it needs to be set first.
     */
    val moduleIdInput = MutableLiveData<String>()

    /**
     * The module details associated with the module id set on [moduleIdInput].
     */
    val moduleDetails = moduleIdInput.switchMap(
            harvestIdentificationModuleRepository::observeModule)
}
