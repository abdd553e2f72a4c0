/*
 * Refreshes the locally stored tank mixes of one organization from the remote list and reports
 * progress through the repository's syncStatus. run fetches every page of the list and converts
 * solution, carrier and component rates into the current organization's unit system. It then
 * resolves the carrier and each component chemical against locally stored chemical summaries. Each
 * mix is queued as a new row, queued as an update of the stored row with the same orgUniqueId, or
 * left alone, and its component links are tagged with that row's uuid. After the queued rows and
 * links are written, stored ids absent from the remote list are deleted in batches.
 */
package app.repository

import app.database.migrations.DoubleMeasurement
import app.model.LorneTroComponentLink
import app.model.LorneTroEntity
import com.wellatec.api.axiom.generated.v3.LorneTro
import app.sync.SyncStatus
import app.units3.UnitSystem
import kotlinx.coroutines.CoroutineScope

class SyncTankMixesCoroutine(private val scope: CoroutineScope, private val repository: LorneTroRepository, private val organizationId : String) {

    /**
     * Must be called from a coroutine. On an unsuccessful response only SYNC_FAILURE is posted and
     * nothing local is touched.
     */
    suspend fun run() {
        repository.syncStatus.postValue(SyncStatus.SYNC_IN_PROGRESS)
        val call = repository.lorneTroService.listTankMixes(organizationId)
        val response = repository.lorneTroEntityHandler.fetchAllPages(call, null)
        // A missing body is treated as an empty list. A successful empty response then leaves
        // remoteIds empty, so every id returned by listWork is deleted below.
        val tankMixes = (response.body() as List<LorneTro>?) ?: ArrayList()
        val success = response.isSuccessful
        if (success) {

            // SYNC_SUCCESS is posted before any of the database writes below have run.
            repository.syncStatus.postValue(SyncStatus.SYNC_SUCCESS)

            val updateList: ArrayList<LorneTroEntity> = arrayListOf()
            val createList: ArrayList<LorneTroEntity> = arrayListOf()
            val compLinks: ArrayList<LorneTroComponentLink> = arrayListOf()

            tankMixes.forEach tankMixesForEach@{ lorneTro ->
                var org = repository.application.currentOrg
                val unitSystem = UnitSystem.Companion.fromName(
                    org.getUnitOfMeasurePreference()
                )
                var orgPrefs = org.organizationPreferences

                //This handles unit conversions.
                lorneTro.solutionRate?.also { solutionRate ->
                    if (repository.lorneTroMapper.needsConversion( solutionRate.unit, solutionRate.vrDomainId, unitSystem)) {
                        // Conversion rewrites the rate on the fetched object itself, so the
                        // converted value is what populate and the entity constructor later read.
                        lorneTro.solutionRate = repository.lorneTroMapper.convertMeasurementAsDouble(solutionRate, unitSystem, solutionRate.vrDomainId, orgPrefs)
                    }
                }
                lorneTro.carrier?.rate?.also { rate ->
                    if (repository.lorneTroMapper.needsConversion(rate.unit, rate.vrDomainId, unitSystem)) {
                        lorneTro.carrier.rate = repository.lorneTroMapper.convertMeasurementAsDouble(rate, unitSystem, rate.vrDomainId, orgPrefs)
                    }
                }

                // A mix without an orgUniqueId is skipped, although its rates have already been
                // converted above.
                val orgUniqueId = lorneTro.orgUniqueId ?: return@tankMixesForEach

                // A mix is skipped entirely if its carrier has no chemical id or that chemical is
                // not stored locally.
                val carrier = repository.chemicalDao.loadSummaryByKey(organizationId, lorneTro.carrier?.chemical?.id ?: return@tankMixesForEach) ?: return@tankMixesForEach

                //load chemicals for each component. if any are missing, don't save this tank mix
                val componentLinks = ArrayList<LorneTroComponentLink>()
                lorneTro.components.forEach componentsForEach@{ component ->
                    val componentBestMatch = repository.chemicalDao.loadSummaryByKey(organizationId, component.chemical?.id ?: return@tankMixesForEach) ?: return@tankMixesForEach

                    //This handles unit conversions.
                    val organizationMe = repository.application.currentOrg
                    val unitSystemMe = UnitSystem.Companion.fromName(organizationMe.getUnitOfMeasurePreference())
                    val orgPrefsMe = organizationMe.organizationPreferences
                    component.rate?.also { rate ->
                        if (repository.lorneTroMapper.needsConversion(rate.unit, rate.vrDomainId, unitSystemMe)) {
                            component.rate  = repository.lorneTroMapper.convertMeasurementAsDouble(rate, unitSystemMe, rate.vrDomainId, orgPrefsMe)
                        }
                    }

                    // When the rate is null, the measurement keeps its default value and unit.
                    val measurement = DoubleMeasurement().apply {
                        component.rate?.let {
                            value = it.valueAsDouble
                            unit = it.getUnit()
                        }
                    }
                    // The empty lorneTroId is filled in below once the mix is known to be updated
                    // or created; links of an unchanged mix are dropped.
                    componentLinks.add(LorneTroComponentLink(lorneTroId = "", localChemicalId = componentBestMatch.id, component = measurement))
                }

                // Stored rows are matched by orgUniqueId, not by the remote id.
                val existingWork = repository.lorneTroDao.loadWorkStatus(organizationId, orgUniqueId)
                if (existingWork != null) {
                    // With neither time set, the stored row is kept as it is.
                    val modifiedTime = lorneTro.modifiedTime ?: lorneTro.createdTime
                    if (modifiedTime != null) {
                        //update when the tank mix is newer or its unit has changed
                        if (modifiedTime.isAfter(existingWork.modifiedTime) || lorneTro.solutionRate?.unit != existingWork.solutionRate?.unit) {
                            // Reusing the stored entity keeps its uuid, so the new links point at
                            // the same row; deleteWorksByField is then called with that uuid.
                            existingWork.populate(carrier.id , lorneTro)
                            updateList.add(existingWork)    // replace existing
                            componentLinks.forEach {
                                it.lorneTroId = existingWork.uuid
                                compLinks.add(it)
                            }
                            repository.lorneTroDao.deleteWorksByField(existingWork.uuid)
                        }
                    }
                }
                // Runs only when no stored row matched. A matched but unchanged mix falls through
                // both branches, and its links are dropped.
                if (existingWork == null) {
                    val lorneTroEntity =
                        LorneTroEntity(
                            orgId = organizationId,
                            localCarrierId = carrier.id,
                            lorneTro = lorneTro
                        )
                    createList.add(lorneTroEntity)
                    componentLinks.forEach {
                        it.lorneTroId = lorneTroEntity.uuid
                        compLinks.add(it)
                    }
                }
            }
            //save new and updated work
            repository.lorneTroDao.updateWorks(createList)
            repository.lorneTroDao.replaceWorks(updateList as ArrayList<LorneTroComponentLink>)
            repository.lorneTroDao.insertWorks(compLinks)
            // delete missing work
            val ids = repository.lorneTroDao.listWork(organizationId) as List<String>
            val remoteIds = tankMixes.map { it.id}
            // An id is marked for deletion only when no remote mix has an equal id.
            val list = ids.filter { id -> remoteIds.none { it == id } }
            // Ids are sent in groups of at most 999, so 2500 stale ids produce three delete calls
            // of 999, 999 and 502.
            list.chunked(999).forEach {
                repository.lorneTroDao.deleteWorksByIds(organizationId, it)
            }

        }else{
            repository.syncStatus.postValue(SyncStatus.SYNC_FAILURE)
        }
    }
}
