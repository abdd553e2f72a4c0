/*
 * Holds the state of the operation edit screen as LiveData chains. editingOperations carries the
 * rows being edited; updateAndSave copies their ids once into operationIds, which feeds
 * fieldOperationsSource and then displayedFieldOperations. saveEnabled is derived from two dirty
 * flags. DataEditingResultCollector stores the returned operations locally and posts whether the
 * edit fully succeeded.
 */
package app.mapping2

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import app.solbelor.SummaryMapper
import resource.Resource as LinkResult
import resource.Success as LinkSuccess
import app.repository.OperationSelectionViewModel as CropTypeRepository
import app.repository.FieldOperationRepository
import app.managers.IotManager
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.apiservices.pojos.dataediting.CropSeasonEdits
import com.wellatec.myoperations.apiservices.pojos.dataediting.DataEditingResponse
import com.wellatec.myoperations.data.pojo.DataEditingType
import com.wellatec.myoperations.data.pojo.FieldOperationWithEmbeds
import app.model.FieldOperationSummary2
import com.wellatec.myoperations.utility.ConsumableValue
import com.wellatec.myoperations.utility.SingleEventLiveData
import kotlinx.coroutines.CoroutineDispatcher

class BelroZaOperationEditViewModel(
        application: Application,
        @JvmField val fieldOperationsRepository: FieldOperationRepository,
        val cropTypeRepository: CropTypeRepository,
        @JvmField val dispatcherIO: CoroutineDispatcher
) : AndroidViewModel(application) {
    /** The form MyOperationViewModelFactory builds, from the app's repositories. */
    constructor(application: MyOperationApplication) : this(
        application, IotManager.fieldOperationsRepository, CropTypeRepository(application), IotManager.dispatcherProvider.io()
    )

    @JvmField var cropSeasonEdits: CropSeasonEdits? = null
    @JvmField var editingType: DataEditingType? = null
    @JvmField var editedOperationId: String? = null
    /**
     * Only the first item is touched by the two area helpers below, so a single-operation edit is
     * the case they serve.
     */
    @JvmField internal val editingOperations = MediatorLiveData<List<BelroZaItem>>()

    val operationsSummary = editingOperations.map(SummaryMapper(1))

    val selectedFieldOperation = editingOperations.switchMap { ApplicationMapper(application, this).apply(it) as LiveData<FieldOperationSummary2?> }

    var selectedIds: List<String> = emptyList()

    internal val operationIds = MediatorLiveData<List<String>>()
    /**
     * switchMap only runs while displayedFieldOperations has an active observer, so nothing loads
     * until the screen observes it and operationIds gets a value.
     */
    private val fieldOperationsSource = SingleEventLiveData(operationIds.switchMap { ViewModelMapper(this, 0).apply(it) as LiveData<List<FieldOperationWithEmbeds>> })
    val displayedFieldOperations = fieldOperationsSource.switchMap { OperationMapper(this, 0).apply(it) as LiveData<Any?> }.switchMap { PollingMapper(this, 0).apply(it) as LiveData<ConsumableValue<Boolean>> }
    val saveEnabled = MediatorLiveData<Boolean?>()
    @JvmField val isDirtyArea = MutableLiveData(false)
    @JvmField val isDirtyOther = MutableLiveData(false)

    init {
        // Each observer recomputes the same rule from the changed flag and the other flag's
        // current value: save is enabled only while the area is dirty and nothing else is. For
        // example, area true with other false gives true, and other turning true gives false.
        saveEnabled.addSource(isDirtyArea, ThunkObserverA(0) { saveEnabled.value = (it as Boolean) && !(isDirtyOther.value ?: false) })
        saveEnabled.addSource(isDirtyOther, ThunkObserverB(0) { saveEnabled.value = !(it as Boolean) && (isDirtyArea.value ?: false) })
    }

    internal class DataEditingResultCollector(private val resultLiveData: MutableLiveData<ConsumableValue<Boolean>>,
                                              private val editingResult: LinkResult<List<DataEditingResponse>>,
                                              private val viewModel: BelroZaOperationEditViewModel) {
        /**
         * For each "success" response with an operation, a changed id records the new id, deletes
         * the old row and saves the new one. The posted flag is true only when no response was
         * "skipped", and false when the result isn't a success or has no data.
         */
        fun run() {
            (editingResult as? LinkSuccess)?.data?.let { responses ->
                for (dataEditingResponse in responses) {
                    if (dataEditingResponse.status ?: "" == "success") {
                        val fieldOperation = dataEditingResponse.fieldOperation
                        if (fieldOperation != null) {
                            dataEditingResponse.originalFieldOperationId?.let {
                                if (it != fieldOperation.id) {
                                    viewModel.editedOperationId = fieldOperation.id
                                    viewModel.fieldOperationsRepository.fieldOperationDao.deleteOperationById(it)
                                }
                            }
                            viewModel.fieldOperationsRepository.saveFieldOperationLocally(fieldOperation)
                        }
                    }
                }
                resultLiveData.postValue(ConsumableValue(responses.filter { (it.status ?: "") == "skipped" }.isEmpty()))
            } ?: resultLiveData.postValue(ConsumableValue(false))
        }
    }

    internal fun updateAreaFromBoundary() {
        editingOperations.value?.let {
            it.firstOrNull()?.let { item ->
                item.updateValue(item.fieldOperationWithEmbeds.boundary?.workableArea?.value ?: 0.0)
                // Reassigns the same list so that observers of editingOperations run again after
                // the item was changed in place.
                editingOperations.value = it
            }
        }
    }

    internal fun applySelectedUnitValue() {
        selectedFieldOperation.value?.let { item ->
            editingOperations.value?.let {
                it.firstOrNull()?.let { item2 ->
                    item.area?.let { item2.updateValue(it.value) }
                    editingOperations.value = it
                }
            }
        }

    }

    /** Names the edit screen calls for the two area rows and the apply button. */
    fun applyFieldBoundaryArea() = updateAreaFromBoundary()
    fun applyLastSeededArea() = applySelectedUnitValue()
    /**
     * Each call adds a new one-shot source, because FieldOperationsListHandler removes it after
     * copying the ids once. The ids arrive through postValue, so they reach operationIds on a
     * later main-thread pass.
     */
    fun updateAndSave() = operationIds.addSource(editingOperations, Observer(FieldOperationsListHandler(this)))

    /** The fragment's primary (apply) button: saves the edit. */
    fun onPrimaryActionClicked() = updateAndSave()
    /**
     * Delegates to selectedIds, so reads and writes through either name share one value.
     */
    var fieldOperationIds: List<String> by this::selectedIds
    val repository get() = fieldOperationsRepository

    /** Asks the screen to open the client selection (a one-off event for the screen to observe). */
    val showClientsEvent = MutableLiveData<ConsumableValue<Boolean>>()
    fun showClientsFragment() { showClientsEvent.value = ConsumableValue(true) }
}
