/*
 * Syncs the org's crop varieties between the server and local storage and offers them to the UI.
 * syncVarieties reads the server list, records the outcome in syncStatus, and updates or creates
 * stored rows. getFullListVarieties fetches the server varieties for a crop and drops those
 * already in the current org's orders or archived. getVarietiesLiveData merges the stored rows
 * with that server list through two crop filters. saveVariety posts a new variety and stores it
 * with a server id taken from the response headers.
 */
package app.repository

import com.wellatec.api.axiom.generated.v3.Variety
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.data.pojo.FullListVariety
import com.wellatec.myoperations.utility.DispatcherSource
import com.wellatec.myoperations.utility.AbstractDecoder
import app.model.VarietyEntity
import app.data.dao.OrderDao
import app.changerequest.dao.ProductRepository
import app.links.PagedFetcher
import app.sync.SyncManager
import app.sync.SyncStatus
import api.service.VarietyApi
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import java.io.IOException
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class VarietyViewModel(
    private val application: MyOperationApplication,
    private val dispatcherProvider: DispatcherSource,
    internal val varietyDao: OrderDao,
    internal val varietyMapper: ProductRepository,
    internal val syncHelper: SyncManager,
    internal val varietyService: VarietyApi,
    private val varietyResponseHandler: PagedFetcher<Variety>
) : SyncOperationManager(dispatcherProvider.io()) {

    internal val syncStatus = MutableLiveData(SyncStatus.NOT_SYNCED)
    private val logTag = VarietyViewModel::class.java.simpleName

    companion object {

        @JvmStatic
        fun syncVarieties(viewModel: VarietyViewModel, orgId: String) {
            viewModel.run {
                val loading = syncStatus
                // This stays null when the fetch is unsuccessful or throws, so the store step
                // below then works on an empty list.
                var varietyList: List<Variety>? = null
                try {
                    val response = varietyResponseHandler.fetchAllPages(varietyService.listVarieties(orgId), null)
                    if (response.isSuccessful) {
                        loading.postValue(SyncStatus.SYNC_SUCCESS)
                        varietyList = response.body() as List<Variety>?
                    } else {
                        loading.postValue(SyncStatus.SYNC_FAILURE)
                    }
                } catch (exception: IOException) {
                    loading.postValue(SyncStatus.SYNC_FAILURE)
                }
                (varietyList ?: emptyList()).let { varieties ->
                    val varietyEntityList =
                        varieties.map { variety ->
                            val varietyId = variety.id
                            // An existing stored row for this org and id is updated in place;
                            // otherwise a new entity is built from the server variety.
                            varietyDao.getOrderLine(orgId, varietyId)?.apply { updateWith(variety) }
                                ?: VarietyEntity(orgId, variety)
                        }
                    // saveOrderLines and then deleteOrderLines receive the same list; after a
                    // failed fetch both receive an empty list.
                    varietyDao.saveOrderLines(varietyEntityList)
                    varietyDao.deleteOrderLines(varietyEntityList)
                }
            }
        }
    }

    override fun getTag(): String = logTag

    fun sync(orgId: String) = launchSyncJob(blocking = { FetchOrganizationVarieties(this@VarietyViewModel, orgId)(this) })

    /**
     * Returns the filtered server varieties, or an empty list when the response is unsuccessful or
     * has no body. syncStatus ends as SYNC_SUCCESS or SYNC_FAILURE to match.
     */
    fun getFullListVarieties(orgId: String, cropId: String): List<FullListVariety> {
        val varietyApiResponse = varietyService.searchVarieties(orgId, cropId)
        val apiResponse = varietyResponseHandler.fetchAllPages(varietyApiResponse, null)
        val newVarieties: List<Variety>? = apiResponse.body() as List<Variety>?
        syncStatus.postValue(SyncStatus.SYNC_IN_PROGRESS)
        return if (apiResponse.isSuccessful && newVarieties != null) {
            syncStatus.postValue(SyncStatus.SYNC_SUCCESS)
            newVarieties
                .map {
                    val entity = FullListVariety(it)
                    // Ids get a serverId: prefix; for example, server id 42 becomes serverId:42.
                    entity.id = String.format("serverId:%s", it.id)
                    return@map entity
                }
                .let {
                    // The exclusion uses the application's current org, not the orgId argument.
                    val orgId = application.currentOrg.id
                    val orders: List<Any?> = varietyDao.listOrders(orgId)
                    // A variety is dropped when its serverId appears among the org's orders or
                    // when it is archived.
                    it.filter { entry -> !orders.contains(entry.serverId) && !entry.archived }
                }
        } else {
            syncStatus.postValue(SyncStatus.SYNC_FAILURE)
            emptyList()
        }
    }

    /**
     * Returns at once, and a null orgId gives a LiveData that never emits. Otherwise a background
     * sync starts, and the result follows both the stored rows and the server list. A change from
     * either source runs a crop filter that also reads the other source.
     */
    fun getVarietiesLiveData(orgId: String?, cropId: String?): LiveData<List<VarietyEntity>> {
        val result = MediatorLiveData<List<VarietyEntity>>()

        if (orgId == null) return result

        GlobalScope.launch(dispatcherProvider.io()) {
            syncVarieties(this@VarietyViewModel, orgId)
        }

        val dbSource = varietyDao.cancelOrder(orgId) as LiveData<List<VarietyEntity>>

        val apiSource = searchVarieties("", "")

        result.addSource(dbSource) { VarietyCropFilter(apiSource, result, cropId)(it) }

        result.addSource(apiSource) { CropFilterLambda(dbSource, result, cropId)(it) }
        return result
    }

    fun searchVarieties(searchString: String, cropName: String): LiveData<List<VarietyEntity>> {
        // getFullListVarieties runs on the IO dispatcher once the LiveData becomes active, and its
        // list is emitted a single time.
        return liveData(dispatcherProvider.io()) {
            emit(getFullListVarieties(searchString, cropName))
        }
    }

    /** The org's variety of this name (any case) and crop, or null: the summary creates one only when there is none. */
    fun createVariety(orgId: String, name: String, cropName: String): LiveData<VarietyEntity?> =
        varietyDao.submitOrder(orgId, name, cropName) as LiveData<VarietyEntity?>

    /** Stores the new variety with its change request and uploads it (saveVarietyCoroutine); the result is whether the upload succeeded. */
    fun insertVariety(variety: VarietyEntity): LiveData<Boolean> {
        val result = MutableLiveData<Boolean>()
        launchSyncJob(blocking = { saveVarietyCoroutine(this@VarietyViewModel, variety, result) })
        return result
    }

    /**
     * Returns the new variety's server id, or null when the response is unsuccessful or an
     * IOException is thrown.
     */
    fun saveVariety(orgId: String, variety: Variety?): String? {
        val orderSync = syncHelper.resourceSync
        return try {
            val varietyCall = orderSync.varietyService.createVariety(orgId, variety!!)
            val response = varietyCall.execute()
            if (response.isSuccessful) {
                val varietyEntity = VarietyEntity(orgId, variety)
                val location = response.raw().headers
                varietyEntity.serverId = AbstractDecoder.getFileNameFromLocation(location)
                // The entity is stored through the resource sync's variety DAO rather than this
                // view model's varietyDao. It uses the same save-then-delete pair as
                // syncVarieties.
                val varietyDao = orderSync.varietyDao
                val varietyEntityList = listOf(varietyEntity)
                varietyDao.saveOrderLines(varietyEntityList)
                varietyDao.deleteOrderLines(varietyEntityList)
                varietyEntity.serverId
            } else {
                null
            }
        } catch (exception: IOException) {
            null
        }
    }
}
