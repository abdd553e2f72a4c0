/*
 * Holds the state of a data-editing session and sends the selected product for a set of field
 * operations to the server. Callers set requestId, fieldOperationIds, analysisKey and isBatchEdit,
 * put a product in selectedProduct, and then call applyChange. applyChange may stop after posting
 * a warning resource id. For a batch-edited tank mix without a reference id, it waits on the
 * stored record through lorneTroSource and ReferenceIdObserver, which re-enters applyChange.
 * handleSaveResponses stores returned operations, deletes their map layers, tallies the counts and
 * posts to saveResult. onSaveResult pairs saveResult with per-operation process states.
 */
package app.listeners

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.model.VarietyEntity
import app.repository.FieldOperationRepository as ClientRepository
import app.repository.FieldOperationDeleter
import app.repository.MapLayerImageRepository
import app.repository.LorneTroRepository
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import com.wellatec.myoperations.data_editing.ProcessState
import com.wellatec.myoperations.apiservices.pojos.dataediting.DataEditingRequest
import com.wellatec.myoperations.apiservices.pojos.dataediting.DataEditingResponse
import com.wellatec.myoperations.data.pojo.DataEditingProduct
import com.wellatec.myoperations.utility.ConsumableValue
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import org.apache.commons.lang3.StringUtils
import java.io.IOException

/**
 * The primary constructor receives each repository and the IO dispatcher directly. The secondary
 * form builds them from IotManager and the application's database.
 */
class DataEditingSummaryViewModel(application: MyOperationApplication,
                                  val fieldOperationsRepository: ClientRepository,
                                  val dataEditingRepository: FieldOperationDeleter,
                                  val dispatcherIO: CoroutineDispatcher,
                                  val mapLayerImageRepository: MapLayerImageRepository,
                                  val lorneTroRepository: LorneTroRepository) : AndroidViewModel(application) {
    /** The form MyOperationViewModelFactory builds, from the app's repositories. */
    constructor(application: MyOperationApplication) : this(application, app.managers.IotManager.fieldOperationsRepository,
        FieldOperationDeleter(application, application.database.fieldOperationDao(), app.managers.IotManager.fieldOperationsRepository.ldaApi),
        app.managers.IotManager.dispatcherProvider.io(), app.managers.IotManager.fieldOperationsRepository.mapLayerImageRepository,
        LorneTroRepository(application, kotlinx.coroutines.Dispatchers.IO))
    
    /**
     * selectVariety does nothing while this is null.
     */
    var sourceId: String? = null
    /**
     * applyChange compares this with two fixed keys to decide which product-count warning, if any,
     * applies.
     */
    var analysisKey = ""
    var fieldOperationIds = emptyList<String>()
    /**
     * applyChange sends nothing while this is null.
     */
    var requestId: String? = null
    var isBatchEdit = false
    var isRetryable = false
    var isSubmitting = false
    var isDialogShown = false
    /**
     * Counts from the latest send. They are reset before each request and filled in by
     * handleSaveResponses.
     */
    var skippedCount = 0
    var successCount = 0
    var unverifiedCount = 0
    /**
     * Status string per operation id. Every sent id starts as unverified and then takes the status
     * the server returns for it.
     */
    private var editStatusByFieldOperationId: MutableMap<String, String> = mutableMapOf()

    val selectedProduct = MutableLiveData<DataEditingProduct>()
    val saveResult = MutableLiveData<ConsumableValue<Boolean>>()
    val warningMessageResId = MutableLiveData<Int>()
    /**
     * These labels follow selectedProduct. The variety and reference labels become null when the
     * underlying string is empty.
     */
    val productLabel: LiveData<String> = selectedProduct.map { it.productName }
    val varietyLabel: LiveData<String?> = selectedProduct.map { it.varietyName?.takeIf { name -> name.isNotEmpty() } }
    val referenceLabel: LiveData<String?> = selectedProduct.map { it.referenceId?.takeIf { refId -> refId.isNotEmpty() } }
    /**
     * Becomes true when the awaited tank mix turns out to have no org-unique id. onLorneTroSource
     * maps it into a sync count.
     */
    val lorneTroSource = MediatorLiveData<ConsumableValue<Boolean>>()

    /**
     * isConfirmed true skips the product-count checks and sends at once. false runs the checks
     * first and may stop after posting a warning.
     */
    fun applyChange(isConfirmed: Boolean) {
        // A batch-edited tank mix without a reference id needs its stored tank mix first
        if (isBatchEdit && selectedProduct.value?.referenceId.isNullOrEmpty() && selectedProduct.value?.isLorneTro == true) {
            // A product without a local id ends the call with nothing sent. lorneTroSource
            // forwards the record only while it has an active observer, so onLorneTroSource or
            // onLorneTroStatus must be observed for the wait to progress.
            selectedProduct.value?.localId?.let {
                val lorneTroLiveData = lorneTroRepository.lorneTroDao.getLorneTroByLocalId(it)
                lorneTroSource.addSource(lorneTroLiveData, ReferenceIdObserver(this@DataEditingSummaryViewModel, lorneTroLiveData))
            }
            // Sends nothing now. ReferenceIdObserver calls applyChange again once the reference id
            // has been filled in.
            return
        }

        viewModelScope.launch(dispatcherIO) {
            if (!isConfirmed) {
                var isMultipleProducts = false
                // For pass-name analysis, collects the product names from each operation's
                // ApplicationRateResult totals. The result is true only for more than one name
                // with no repeats: [A, B] gives true, while [A, A] and [A] give false.
                if(StringUtils.equals(analysisKey, "SummaryAnalysisEntity.passName")) {
                    val productList = mutableListOf<String>()
                    fieldOperationIds.forEach { fieldOperationId ->
                        fieldOperationsRepository.fieldOperationDao.getFieldOperationById(fieldOperationId)?.measurementTypes?.firstOrNull {
                            StringUtils.equals(it.measurementName, "ApplicationRateResult") }?.productTotals?.run {
                            productList.addAll(this.map { productTotal -> productTotal.name })
                        }
                    }
                    isMultipleProducts = productList.size > 1 && (productList.distinct().size == productList.size)
                }

                // Checked only for product-name analysis when the previous check failed. It is
                // true if any single operation lists more than one product total; operations that
                // are not found count as zero.
                val hasMultipleProducts = !isMultipleProducts && StringUtils.equals(analysisKey, "SummaryAnalysisEntity.summaryProductName") && fieldOperationIds.any { fieldOperationId ->
                    val productTotal = fieldOperationsRepository.fieldOperationDao.getFieldOperationById(fieldOperationId)?.measurementTypes?.firstOrNull {
                        StringUtils.equals(it.measurementName, "ApplicationRateResult")
                    }?.productTotals?.size ?: 0
                    productTotal > 1
                }

                // The multiple-unique-products warning takes priority. With neither flag set, the
                // send goes ahead.
                val warningMessageResId = if (isMultipleProducts) {
                    R.string.MULTIPLE_UNIQUE_TANK_MIX_BATCH_EDIT_WARNING
                } else if (hasMultipleProducts) {
                    R.string.SINGLE_PRODUCT_TANK_MIX_BATCH_EDIT_WARNING
                } else null

                // Posts the warning and ends the coroutine without sending. Calling again with
                // isConfirmed true bypasses these checks.
                warningMessageResId?.run {
                    this@DataEditingSummaryViewModel.warningMessageResId.postValue(this)
                    return@launch
                }
            }

            // Stops without posting any result when there is no request id or selected product.
            val rqId = requestId ?: return@launch
            val product = selectedProduct.value ?: return@launch
            val request = DataEditingRequest(rqId, product, fieldOperationIds)
            // Resets tracking before the call, so a failed send leaves every id unverified and
            // every count at zero.
            editStatusByFieldOperationId = fieldOperationIds.associateWith { "unverified" }.toMutableMap()
            successCount = 0
            unverifiedCount = 0
            skippedCount = 0
            val org = getApplication<MyOperationApplication>().currentOrg
            val responses = try {
                // Batch edits use updateDataEditing and single edits use createDataEditing.
                // execute() blocks the thread, so this runs on dispatcherIO.
                val response = (if (isBatchEdit)
                    fieldOperationsRepository.ldaApi.updateDataEditing(org.id, request)
                else fieldOperationsRepository.ldaApi.createDataEditing(org.id, request)).execute()
                // An unsuccessful response, a null body or an IOException all end up as null.
                if (response.isSuccessful) response.body() else null
            } catch (e: IOException) {
                null
            }
            // Null posts false. Any body, even an empty list, goes through handleSaveResponses,
            // which posts true.
            responses?.run { handleSaveResponses(this) } ?: saveResult.postValue(ConsumableValue(false))
        }
    }

    /** Each save result with the process state of every sent operation (unverified = still PENDING on the server). */
    fun onSaveResult(): LiveData<Pair<List<ProcessState>, ConsumableValue<Boolean>>> = saveResult.map { result ->
        Pair(editStatusByFieldOperationId.values.map { if (it == "unverified") ProcessState.PENDING else ProcessState.PROCESSED }, result)
    }

    /** The picked tank mix's sync: lorneTroSource holds true while it still has no reference id (1 of 1 left to sync). */
    fun onLorneTroSource(): LiveData<LorneTroSyncCount> = lorneTroSource.map { LorneTroSyncCount(if (it.value) 0 else 1, 1) }

    /** Number of tank mixes still syncing; 0 closes the sync dialog. */
    fun onLorneTroStatus(): LiveData<Int> = onLorneTroSource().map { it.totalCount - it.syncedCount }

    /** Batch edit: resolves the tank mix reference id first (applyChange waits for it), then sends. */
    fun updateReferenceLabel() = applyChange(false)

    /** Sends the selected product for the field operations. */
    fun onSyncProduct() = applyChange(false)

    /**
     * Posts, asynchronously, a new product built from the variety and sourceId, replacing the
     * current selection.
     */
    fun selectVariety(variety: VarietyEntity) {
        sourceId?.run { selectedProduct.postValue(DataEditingProduct(variety.name, variety.companyName, this, variety.referenceId)) }
    }

    /**
     * Responses without an operation id are ignored, and a missing status counts as skipped. Any
     * other status is stored but counted in neither tally.
     */
    private fun handleSaveResponses(dataEditingResponses: List<DataEditingResponse>) {
        dataEditingResponses.forEach { response ->
            val fieldOperationId = response.fieldOperationId ?: return@forEach
            val status = response.status ?: "skipped"
            editStatusByFieldOperationId[fieldOperationId] = status
            when (status) {
                "success" -> {
                    // A successful edit without a returned field operation counts as skipped
                    response.fieldOperation?.run {
                        // Saves the returned operation locally and deletes its cached map layers
                        // before counting it as a success.
                        fieldOperationsRepository.saveFieldOperationLocally(this)
                        mapLayerImageRepository.deleteOperationMapLayers(fieldOperationId)
                        successCount++
                    } ?: run {
                        skippedCount++; editStatusByFieldOperationId[fieldOperationId] = "skipped"
                    }
                }
                "skipped" -> skippedCount++
            }
        }
        // Sent ids the server never answered stay unverified. For example, 3 ids sent with replies
        // of success (with an operation) and skipped for two of them gives 1 success, 1 skipped
        // and 1 unverified.
        unverifiedCount = editStatusByFieldOperationId.filter { entry -> entry.value == "unverified" }.keys.size
        saveResult.postValue(ConsumableValue(true))
    }
}

// Names this view model reads, on the classes that hold them under other names.
private val DataEditingProduct.productName: String get() = name
private val DataEditingProduct.varietyName: String? get() = name
private fun app.data.dao.WorkDao.getLorneTroByLocalId(localId: String) =
    observeWorkStatus(localId) as LiveData<app.model.LorneTroEntity>
private fun app.data.dao.FieldOperationReportBuilder.getFieldOperationById(fieldOperationId: String) = findOperation(fieldOperationId)
/** A batch edit goes to dataEditing; a single product edit to chemicalEditing. */
private fun api.service.DataEditingService.updateDataEditing(orgId: String, request: DataEditingRequest) = postDataEditing(orgId, request)
private fun api.service.DataEditingService.createDataEditing(orgId: String, request: DataEditingRequest) = postChemicalEditing(orgId, request)

/** Tank mixes synced so far out of those the edit waits for. */
class LorneTroSyncCount(val syncedCount: Int, val totalCount: Int)
