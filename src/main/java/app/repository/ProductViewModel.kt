/*
 * Keeps the org's chemicals and fertilizers in local storage in step with the server and exposes
 * them as LiveData. The static sync functions read the server lists, update matching stored rows
 * or build new ones, save them through one summary DAO, and post done flags and a failure status.
 * getChemicals starts both syncs in the background and returns stored data at once. createChemical
 * posts a new chemical and takes its id from the Location header; fetchChemical then reads it back
 * and saves it. Updates and searches run as background tasks that report through the LiveData they
 * return.
 */
package app.repository

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.wellatec.api.axiom.generated.v3.Chemical
import com.wellatec.api.axiom.generated.v3.Fertilizer
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.utility.AppLogger
import java.io.IOException
import java.util.ArrayList
import app.model.ChemicalEntity
import app.data.dao.SummaryDao
import app.sync.SyncManager
import app.sync.SyncStatus
import api.service.ChemicalService
import api.service.FertilizerApi
import app.links.PagedFetcher
import app.changerequest.dao.ItemRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ProductViewModel(
    internal val application: MyOperationApplication,
    private val ioDispatcher: CoroutineDispatcher,
    internal val chemicalService: ChemicalService,
    internal val chemicalDao: SummaryDao,
    internal val chemicalSyncHelper: ItemRepository,
    internal val syncHelper: SyncManager,
    private val chemicalResponseHandler: PagedFetcher<Chemical>,
    private val fertilizerService: FertilizerApi,
    private val fertilizerResponseHandler: PagedFetcher<Fertilizer>
) : SyncOperationManager(ioDispatcher) {

    /**
     * The sync functions in this class set this to SYNC_FAILURE when a fetch is unsuccessful.
     */
    internal val syncStatus = MutableLiveData(SyncStatus.NOT_SYNCED)
    /**
     * Both done flags are posted true when the matching sync ends, whether it succeeded or failed;
     * syncStatus tells which.
     */
    internal val chemicalSyncDone = MutableLiveData<Boolean>()
    internal val fertilizerSyncDone = MutableLiveData<Boolean>()

    companion object {

        private const val TAG = "o"

        @JvmStatic
        fun syncChemicals(viewModel: ProductViewModel, orgId: String): ArrayList<String> {
            val searchRequest = viewModel.chemicalService.searchChemicals(orgId)
            val fetchResult = viewModel.chemicalResponseHandler.fetchAllPages(searchRequest, null)
            // A null body becomes an empty list, so the returned id list is then empty.
            val daldeRix = (fetchResult.body() as List<Chemical>?) ?: ArrayList()
            val isUpdationSuccessful = fetchResult.isSuccessful
            viewModel.chemicalSyncDone.apply {
                if (isUpdationSuccessful) {
                    // Each server chemical updates the stored row with its org and id when one
                    // exists; otherwise a new ChemicalEntity is built from it.
                    val chemicalEntityList =
                        daldeRix.map { chemical ->
                            viewModel.chemicalDao.loadSummaryByKey(orgId, chemical.id)?.apply {
                                this.updateWith(chemical)
                            } ?: ChemicalEntity(orgId, chemical)
                        }
                    // The same entities go to insertSummaries and then to replaceSummaries, in
                    // this order.
                    viewModel.chemicalDao.insertSummaries(ArrayList(chemicalEntityList))
                    viewModel.chemicalDao.replaceSummaries(ArrayList(chemicalEntityList))
                    this.postValue(true)
                } else {
                    viewModel.syncStatus.postValue(SyncStatus.SYNC_FAILURE)
                    postValue(true)
                }
            }
            // Returns the fetched server ids; for example, chemicals with ids a and b give [a, b].
            // The ids are returned even after a failed sync if the response still had a body.
            return ArrayList(daldeRix.map { it.id })
        }

        // Follows the same steps as syncChemicals, but for fertilizers. They are stored as
        // ChemicalEntity rows through the same chemical DAO, and the end of the sync is signalled
        // on fertilizerSyncDone.
        @JvmStatic
        fun syncFertilizers(viewModel: ProductViewModel, orgId: String): ArrayList<String> {
            val searchRequest = viewModel.fertilizerService.listFertilizers(orgId)
            val fetchResult = viewModel.fertilizerResponseHandler.fetchAllPages(searchRequest, null)
            val daldeRix = (fetchResult.body() as List<Fertilizer>?) ?: ArrayList()
            val isUpdationSuccessful = fetchResult.isSuccessful
            viewModel.fertilizerSyncDone.apply {
                if (isUpdationSuccessful) {
                    val chemicalEntityList =
                        daldeRix.map { chemical ->
                            viewModel.chemicalDao.loadSummaryByKey(orgId, chemical.id)?.apply {
                                this.updateWith(chemical)
                            } ?: ChemicalEntity(orgId, chemical)
                        }
                    viewModel.chemicalDao.insertSummaries(ArrayList(chemicalEntityList))
                    viewModel.chemicalDao.replaceSummaries(ArrayList(chemicalEntityList))
                    this.postValue(true)
                } else {
                    viewModel.syncStatus.postValue(SyncStatus.SYNC_FAILURE)
                    postValue(true)
                }
            }
            return ArrayList(daldeRix.map { it.id })
        }
        @JvmStatic
        fun getChemicals(
            viewModel: ProductViewModel,
            orgId: String,
            refresh: Boolean? = null
        ): LiveData<List<ChemicalEntity>> {
            // Fertilizers sync after chemicals, one after the other, in GlobalScope on the IO
            // dispatcher, so the work is not cancelled with the view model.
            GlobalScope.launch(viewModel.ioDispatcher) {
                syncChemicals(viewModel, orgId)
                syncFertilizers(viewModel, orgId)
            }
            // A non-null refresh is passed to fetchSummaryFlag; null reads through
            // fetchSummaryLatest instead.
            return if (refresh != null) {
                viewModel.chemicalDao.fetchSummaryFlag(orgId, refresh) as LiveData<List<ChemicalEntity>>
            } else {
                viewModel.chemicalDao.fetchSummaryLatest(orgId) as LiveData<List<ChemicalEntity>>
            }
        }

    }

    override fun getTag(): String = TAG

    fun sync(orgId: String) = launchSyncJob(blocking = { chemicalSyncDownCoroutine(this@ProductViewModel, orgId) })

    /**
     * Returns the saved entity, or null when the create call is unsuccessful, throws IOException,
     * or the read-back returns null.
     */
    fun createChemical(orgChemical: ChemicalEntity, chemical: Chemical): ChemicalEntity? {
        try {
            val createChemicalRequest =
                chemicalService.createChemical(orgChemical.orgId, chemical).execute()
            if (createChemicalRequest.isSuccessful) {
                val location = createChemicalRequest.raw().headers["Location"]
                // The new chemical's id is the last path segment of the Location header; for
                // example, a location ending in /chemicals/abc123 gives abc123.
                val fileID = Uri.parse(location).lastPathSegment.toString()
                return fetchChemical(orgChemical, fileID)
            }
        } catch (exception: IOException) {
            AppLogger.logErrorDetailed(TAG, "Failed to create chemical.", exception, true)
        }
        return null
    }

    /**
     * On success, stamps the server id and the fetched category onto the given entity, saves it
     * and returns it; otherwise returns null. A null fileID is sent as an empty string.
     */
    fun fetchChemical(orgChemical: ChemicalEntity, fileID: String?): ChemicalEntity? {
        try {
            val response =
                chemicalService.getChemical(orgChemical.orgId, fileID.orEmpty()).execute()
            if (response.isSuccessful) {
                orgChemical.serverId = fileID
                val chemical = response.body() as Chemical?
                orgChemical.category = chemical?.category.toString()
                chemicalDao.saveSummary(orgChemical)
                return orgChemical
            }
        } catch (exception: IOException) {
            AppLogger.logErrorDetailed(TAG, "Failed to fetch chemical.", exception, true)
        }
        return null
    }

    /** The org chemicals with these ids, as the DAO's LiveData. */
    fun getChemicalsByIds(ids: List<String>) = chemicalDao.fetchSummariesByIds(ids)

    fun getChemicalByTitle(id: String) = chemicalDao.fetchSummaryByOrg(id) as LiveData<ChemicalEntity?>

    /**
     * The returned LiveData is handed to SaveChemicalTask, which runs as a sync job and reports
     * its result there.
     */
    fun updateChemical(chemical: ChemicalEntity): MutableLiveData<Boolean> {
        val result = MutableLiveData<Boolean>()
        launchSyncJob(block = {
            SaveChemicalTask(this@ProductViewModel, chemical, result).run()
        })
        return result
    }

    fun searchChemicals(searchString: String): MutableLiveData<List<ChemicalEntity>> {
        val liveData = MutableLiveData<List<ChemicalEntity>>()
        // The search runs in GlobalScope on the IO dispatcher; the returned LiveData has no value
        // until the task posts its matches.
        GlobalScope.launch(ioDispatcher) {
            SearchChemicalsTask(this@ProductViewModel, searchString, liveData).run()
        }
        return liveData
    }

    /** Java callers cannot reach the internal property's getter by this name. */
    fun getChemicalDao(): SummaryDao = chemicalDao

    /** searchChemicals under the name Java callers use. */
    fun search(searchString: String): MutableLiveData<List<ChemicalEntity>> = searchChemicals(searchString)
}
