/*
 * Holds the API, dao, listener and pager that SyncVariableRepresentationsCoroutine reads, and
 * exposes the stored representations as LiveData. updateUnitOfMeasure remembers the org and runs
 * the sync inside a coroutineScope, and sync repeats it for the last remembered org.
 */
package app.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import api.service.VariableRepresentationApi
import app.dalderix.ListMapper
import app.data.dao.ConfigSource
import app.data.dao.Listener
import app.links.PagedFetcher
import app.model.VariableRepresentationEntity
import com.wellatec.api.axiom.generated.v3.VariableRepresentationDescription
import com.wellatec.myoperations.utility.DispatcherSource

class VariableRepresentationsRepository
    constructor(
            val api: VariableRepresentationApi,
            val dao: ConfigSource,
            val preferenceDao: Listener,
            val dataSource: PagedFetcher<VariableRepresentationDescription>,
            dispatcherProvider: DispatcherSource
        ) {
    val dispatchers = dispatcherProvider
                // One comma-separated string, sent as a single argument to the list call.
                val representationTypes =
                    "vrTillageDepthTarget,vrSeedRateMassTarget,vrSeedRateSeedsTarget,vrSolutionRateLiquid,vrSolutionRateMass,vrAppRateVolumeTarget,vrAppRateMassTarget,vrYieldMass"

                companion object {
                    private var scope: kotlinx.coroutines.CoroutineDispatcher? = null
                }

    /** The org whose representations were last downloaded; sync() downloads them again for it. */
    private var syncedOrg: com.wellatec.myoperations.data.local.entity.OrgEntity? = null

    // Does nothing until updateUnitOfMeasure has been called at least once.
    suspend fun sync() {
        syncedOrg?.let { updateUnitOfMeasure(it) }
    }

    /** Downloads the variable representations in the org's unit system and stores them with the units the org prefers. */
    suspend fun updateUnitOfMeasure(org: com.wellatec.myoperations.data.local.entity.OrgEntity) = kotlinx.coroutines.coroutineScope {
        // The org is remembered before the sync runs, so a failed sync is still repeated by
        // sync().
        syncedOrg = org
        // run() is not suspending, so the network and database work block the calling coroutine's
        // thread; the coroutineScope supplies the scope whose isActive the sync checks.
        SyncVariableRepresentationsCoroutine(this, this@VariableRepresentationsRepository, org.getUnitOfMeasurePreference(), org, app.units3.MeasurementConverter).run()
    }

    // Each read of this property builds a new mapped LiveData from the dao.
    val representationsLiveData: LiveData<List<VariableRepresentationEntity?>?>
        get() = (dao.loadConfig() as LiveData<List<VariableRepresentationEntity?>?>).map(
            ListMapper(5)::apply) as LiveData<List<VariableRepresentationEntity?>?>
}
