/*
 * Backs the chemical detail screen. It holds LiveData for the message, title, subtitle, saved flag
 * and banner, streams the create, edit and delete permissions of the selected organization, and
 * archives or restores a chemical. The selected organization LiveData becomes a flow. Nulls are
 * dropped, each organization is mapped to its id, repeated ids are skipped, and each new id
 * switches to a fresh permission stream. Archiving loads the chemical's summary on the IO
 * dispatcher and hands it back to the repository for saving.
 */
package setup_tab.products.chemical

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.liveData
import kotlinx.coroutines.Dispatchers
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import com.wellatec.myoperations.data.pojo.BannerMessage
import com.wellatec.myoperations.data.pojo.MessageType
import com.wellatec.myoperations.utility.ConnectivityUtils
import com.wellatec.myoperations.utility.ConsumableValue
import app.repository.PermissionsRepository
import app.repository.ProductViewModel
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.filterNotNull
import snackbar.SnackbarQueue
import app.managers.IotManager

/**
 * The primary constructor takes every dependency directly, so the repositories and connectivity
 * helper can be swapped.
 */
class ChemicalDetailViewModel internal constructor(
    val application: MyOperationApplication,
    val chemicalRepository: ProductViewModel,
    private val permissionsRepository: PermissionsRepository,
    private val networkStateUtil: ConnectivityUtils
) : ViewModel() {

    /** The form MyOperationViewModelFactory builds. */
    constructor(application: MyOperationApplication) : this(
        application, application.chemicalRepository, IotManager.permissionsRepository, ConnectivityUtils()
    )
    val messageLiveData: MutableLiveData<String> = MutableLiveData()
    val titleLiveData: MutableLiveData<String> = MutableLiveData()
    val subtitleLiveData: MutableLiveData<String> = MutableLiveData()
    val savedFlagLiveData: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Receives a banner only through showSaveResultBanner, each wrapped in a ConsumableValue.
     */
    val bannerMessageLiveData: MediatorLiveData<ConsumableValue<BannerMessage>> = MediatorLiveData()
    /**
     * Nulls must be filtered before OrgIdFlow, which casts each value to a non-null org.
     * distinctUntilChanged stops a re-posted organization with the same id from re-querying
     * permissions. flatMapLatest cancels the previous organization's permission stream when the id
     * changes.
     */
    val orgIdFlow = application.selectedOrgLiveData.asFlow().let { orgFlow -> OrgIdFlow(orgFlow.filterNotNull()) }.distinctUntilChanged().flatMapLatest { orgId ->
            permissionsRepository.observeProductPermissions(
                application.userAccountName, orgId, ChemicalsViewModel.createEditDeletePermissions)
            }

    val stateHolder: SnackbarQueue? = SnackbarQueue()

    /**
     * Uses postValue, so this can run off the main thread. true posts a SUCCESS banner with the
     * saved text, and false posts an ERROR banner with the failure text.
     */
    fun showSaveResultBanner(success: Boolean) {
        if (success) {
            bannerMessageLiveData.postValue(
                ConsumableValue(
                    BannerMessage(
                        MessageType.SUCCESS,
                        application.getString(R.string.CHEMICAL_SAVED_SUCCESSFULLY)
                    )
                )
            )
        } else {
            bannerMessageLiveData.postValue(
                ConsumableValue(
                    BannerMessage(
                        MessageType.ERROR,
                        application.getString(R.string.FAILED_TO_SAVE_CHANGES)
                    )
                )
            )
        }
    }

    /** Archives the current org's chemical [serverId]; the LiveData gets whether the change was saved. */
    fun makeArchived(serverId: String) = setArchived(serverId, true)

    /** Makes the archived chemical [serverId] available again; the LiveData gets whether it was saved. */
    fun makeAvailable(serverId: String) = setArchived(serverId, false)

    /**
     * The liveData block runs on Dispatchers.IO once the result is observed. The chemical is
     * looked up by the current organization's id together with serverId.
     */
    private fun setArchived(serverId: String, archived: Boolean): LiveData<Boolean> = liveData(Dispatchers.IO) {
        val chemical = chemicalRepository.chemicalDao.loadSummaryByKey(application.currentOrg.id, serverId)
        // An unknown serverId emits false without saving. Otherwise the loaded summary's archived
        // flag is set, and emitSource forwards whatever updateChemical reports.
        if (chemical == null) emit(false) else emitSource(chemicalRepository.updateChemical(chemical.apply { this.archived = archived }))
    }
}
