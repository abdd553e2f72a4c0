/*
 * Backs the variety detail screen with LiveData for the loaded variety, its crop type setting and
 * banner messages, plus a flow of edit permissions. Helper loader classes post into this view
 * model's LiveData, so the suspending getters return Unit and their results reach observers
 * instead. Archiving and un-archiving share one private path that changes the entity and saves it
 * in the background, and postSaveResult turns a save outcome into a success or error banner.
 */
package app.setup.variety

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import app.model.CropTypeData
import app.model.VarietyEntity
import app.repository.OperationSelectionViewModel as CropTypeRepository
import app.repository.PermissionsRepository
import app.repository.VarietyViewModel
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import com.wellatec.myoperations.data.pojo.BannerMessage
import com.wellatec.myoperations.data.pojo.MessageType
import com.wellatec.myoperations.utility.ConnectivityUtils
import com.wellatec.myoperations.utility.ConsumableValue
import com.wellatec.myoperations.utility.DispatcherSource
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.transformLatest
import snackbar.SnackbarQueue
import app.managers.IotManager
import api.service.CropTypeService
import app.links.PagedFetcher
import com.wellatec.api.axiom.generated.v3.CropType

class VarietyDetailViewModel(
    val application: MyOperationApplication,
    val varietyRepository: VarietyViewModel,
    val dispatcherProvider: DispatcherSource,
    val permissionsRepository: PermissionsRepository,
    val cropTypeRepository: CropTypeRepository,
    val networkStateUtil: ConnectivityUtils
) : ViewModel() {

    /** The form MyOperationViewModelFactory builds. */
    constructor(application: MyOperationApplication) : this(
        application, application.varietyRepository, IotManager.dispatcherProvider, IotManager.permissionsRepository,
        CropTypeRepository(application, IotManager.dispatcherProvider, application.platformRetrofit.create(CropTypeService::class.java),
            PagedFetcher(CropType::class.java, application.platformRetrofit), application.database.cropTypeDao()),
        ConnectivityUtils()
    )
    val messageHolder = SnackbarQueue()
    /**
     * Filled by getVarietyById through VarietyByIdLoader.
     */
    val varietyData: MutableLiveData<VarietyEntity> = MutableLiveData<VarietyEntity>()
    val flagData: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    val searchData: MutableLiveData<String?> = MutableLiveData<String?>()
    val stringData: MutableLiveData<String?> = MutableLiveData<String?>()
    /**
     * Filled by getCropTypeId through CropTypeIdLoader.
     */
    val cropTypeIdData: MutableLiveData<CropTypeData?> = MutableLiveData<CropTypeData?>()
    val bannerMessages: MediatorLiveData<ConsumableValue<BannerMessage>> =
        MediatorLiveData<ConsumableValue<BannerMessage>>()
    /**
     * Null values are dropped and repeats skipped; transformLatest cancels the permission stream
     * for the old value when a new one arrives, so only the latest value's permissions are
     * emitted. The lambda's varietyId is whatever SelectedOrgIdFlow yields.
     */
    val varietyFlow = SelectedOrgIdFlow(
        application.selectedOrgLiveData.asFlow().filterNotNull()
    ).distinctUntilChanged().transformLatest { varietyId ->
        VarietySearchFlow(this@VarietyDetailViewModel).transform(this, varietyId)
    }

    suspend fun getVarietyById(varietyId: String) = VarietyByIdLoader(this, varietyId).load()

    /** Archives the variety with its other edits; the LiveData reports whether the save went through. */
    fun archiveVariety(variety: VarietyEntity) = saveArchived(variety, true)

    /** Takes the variety out of the archive; the LiveData reports whether that was saved. */
    fun makeVarietyAvailable(variety: VarietyEntity) = saveArchived(variety, false)

    /**
     * Returns a new LiveData on every call, handed to saveVariety; the flag is set on the caller's
     * entity in place before the background save starts, so it stays changed even if the save
     * fails.
     */
    private fun saveArchived(variety: VarietyEntity, archived: Boolean) = MutableLiveData<Boolean>().also { result ->
        variety.archived = archived
        varietyRepository.launchInBackground { varietyRepository.saveVariety(variety, result) }
    }

    suspend fun getCropTypeId(cropTypeId: String) = CropTypeIdLoader(this, cropTypeId).load()

    fun postSaveResult(saveResult: Boolean) {
        // True posts the success text and false the error text; postValue lets this run off the
        // main thread, and only the last of several quick posts may reach observers.
        if (saveResult) bannerMessages.postValue(
            ConsumableValue<BannerMessage>(
                BannerMessage(
                    MessageType.SUCCESS,
                    application.getString(R.string.VARIETY_SAVED_SUCCESSFULLY)
                )
            )
        )
        else bannerMessages.postValue(
            ConsumableValue<BannerMessage>(
                BannerMessage(
                    MessageType.ERROR,
                    application.getString(R.string.FAILED_TO_SAVE_CHANGES)
                )
            )
        )
    }
}
