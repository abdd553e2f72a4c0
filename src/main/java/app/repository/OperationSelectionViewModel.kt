/*
 * View model for choosing crop types. It runs a crop-type sync through SyncOperationManager on the
 * IO dispatcher and exposes syncStatus, which starts as NOT_SYNCED. It also reconciles crop-type
 * lists with stored ids. The companion functions turn CropType lists into CropTypeData and merge
 * several lists without duplicate ids.
 */
package app.repository

import com.wellatec.api.axiom.generated.v3.CropType
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.utility.DispatcherSource
import com.wellatec.myoperations.utility.DefaultDispatchers
import api.service.CropTypeService
import app.data.dao.SettingsDao
import app.links.PagedFetcher
import app.sync.SyncStatus
import androidx.lifecycle.MutableLiveData
import app.model.CropTypeData

class OperationSelectionViewModel(
    val myOperationApplication: MyOperationApplication,
    dispatcherProvider: DispatcherSource,
    val operationTypeSource: CropTypeService,
    val cropTypes: PagedFetcher<CropType>,
    val fieldIdSource: SettingsDao
) : SyncOperationManager(dispatcherProvider.io()){
    /**
     * Builds the production dependencies from the application: a Retrofit-created CropTypeService,
     * a PagedFetcher over platformRetrofit, and cropTypeDao passed as fieldIdSource.
     */
    constructor(application: MyOperationApplication) : this(
        application, DefaultDispatchers(), application.platformRetrofit.create(CropTypeService::class.java),
        PagedFetcher(CropType::class.java, application.platformRetrofit), application.database.cropTypeDao())

    override fun getTag(): String {
      return TAG
    }

   val TAG = OperationSelectionViewModel::class.java.simpleName

   val syncStatus = MutableLiveData<SyncStatus>(SyncStatus.NOT_SYNCED)

    /**
     * The sync work is CropTypeSyncCoroutine invoked with this view model.
     */
    fun sync() = launchSyncJob(blocking = { CropTypeSyncCoroutine(this@OperationSelectionViewModel)() })

    /**
     * Returns the stored ids that match no id in list. For example, stored [a,b] against list ids
     * [b] gives [a]. The id list is rebuilt for each stored id.
     */
    fun excludeUnmatchedFieldIds(list: List<CropType>) = (fieldIdSource.listAll() as List<String>)
        .filterNot { fieldId -> list.map {
            it.id
            }
            .any {it == fieldId} }


    companion object {
        /**
         * Entries with a null id are dropped, and value is copied into every CropTypeData.
         */
        fun toCropItems(
            orgId: String?,
            list: List<CropType>,
            value: Boolean
        ) = list.filter { it.id != null }
            .map { CropTypeData(it, orgId, value) }

        /**
         * Keeps every item, then adds preferred items and then fallback items whose ids are not
         * yet present. For example, items [1], preferred [1',2] and fallback [2',3] give [1,2,3],
         * with 2 taken from preferred. Duplicates inside items itself are kept.
         */
        fun mergeDistinctItems(
            items: List<CropTypeData>,
            fallbackItems: List<CropTypeData>,
            preferredItems: List<CropTypeData>
        ) = ArrayList<CropTypeData>()
            .apply {
                addAll(items)
                preferredItems.forEach { item ->
                    if (none { it.id == item.id }) add(item)
                }
                fallbackItems.forEach { item ->
                    if (none { it.id == item.id }) add(item)
                }
            }
    }
}
