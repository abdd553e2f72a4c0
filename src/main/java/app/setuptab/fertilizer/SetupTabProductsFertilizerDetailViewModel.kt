/*
 * Holds state for the fertilizer detail screen: title, subtitle, message and saving LiveData, a
 * snackbar queue, a banner message and a flow of product edit permissions. selectedOrgFlow
 * converts the application's selected-org LiveData into org ids, drops nulls and repeated ids, and
 * starts a permission query for each new id. showSaveResult chooses a success or error banner from
 * the save outcome and posts it wrapped in ConsumableValue. The secondary constructor builds the
 * repositories and connectivity helper from the application, so the view model can be created from
 * the application alone.
 */
package app.setuptab.fertilizer

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import app.repository.PermissionsRepository
import app.repository.ProductViewModel
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import com.wellatec.myoperations.data.pojo.BannerMessage
import com.wellatec.myoperations.data.pojo.MessageType
import com.wellatec.myoperations.utility.ConnectivityUtils
import com.wellatec.myoperations.utility.ConsumableValue
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import snackbar.SnackbarQueue
import app.managers.IotManager

class SetupTabProductsFertilizerDetailViewModel(
    val application: MyOperationApplication,
    val chemicalRepository: ProductViewModel,
    private val permissionsRepository: PermissionsRepository,
    private val networkStateUtil: ConnectivityUtils
) : ViewModel() {

    /** The form MyOperationViewModelFactory builds. */
    constructor(application: MyOperationApplication) : this(
        application, application.chemicalRepository, IotManager.permissionsRepository, ConnectivityUtils()
    )

    val appEvents = SnackbarQueue()
    val titleLiveData = MutableLiveData<String>()
    val subtitleLiveData = MutableLiveData<String>()
    val messageLiveData = MutableLiveData<String>()
    val savingLiveData = MutableLiveData<Boolean>()

    /**
     * A save result is published here as a ConsumableValue-wrapped banner.
     */
    val bannerMessageLiveData = MediatorLiveData<ConsumableValue<BannerMessage>>()



    /**
     * Despite its name, this flow emits permission results, not org ids. flatMapLatest cancels the
     * previous permission query when a new id arrives, so only the latest org's permissions are
     * emitted. distinctUntilChanged keeps the same org from restarting the query.
     */
    val selectedOrgFlow = SelectedOrgIdFlow(
        application.selectedOrgLiveData.asFlow().filterNotNull()
    ).distinctUntilChanged()
        .flatMapLatest { selectedOrgId ->
            permissionsRepository.observeProductPermissions(
                application.userAccountName,
                selectedOrgId,
                SetupTabProductsFertilizerViewModel.productsEditPermissions
            )
        }


    /**
     * postValue can be called from any thread. If several posts come before the main thread runs,
     * only the last banner is delivered.
     */
    fun showSaveResult(didSucceed: Boolean) {
        if (didSucceed) {

            bannerMessageLiveData.postValue(
                ConsumableValue(
                    BannerMessage(
                        type = MessageType.SUCCESS,
                        message = application.getString(R.string.FERTILIZER_SAVED_SUCCESSFULLY)
                    )
                )
            )
        } else {
            bannerMessageLiveData.postValue(
                ConsumableValue(
                    BannerMessage(
                        type = MessageType.ERROR,
                        message = application.getString(R.string.FAILED_TO_SAVE_CHANGES)
                    )
                )
            )
        }
    }

}
