/*
 * Fetches the cotton harvest identification modules for one field operation, converts their
 * diameter, weight and incremental area into the organization's preferred unit system, and stores
 * them through the DAO's insertImages. syncCottonModules drives the whole flow and relies on
 * fetchCottonModules, which pages through the API with PagedFetcher and throws IOException when
 * the response fails. When that happens, syncCottonModules catches the error and logs it, so
 * nothing is stored for that run. observeModule reads a stored module back by its local id.
 */
package app.repository

import app.data.dao.ImageDao
import app.links.PagedFetcher
import app.model.CottonHarvestIdentificationModuleEntity
import app.units3.MeasurementConverter
import app.units3.UnitSystem
import api.service.HarvestIdentificationApi
import com.wellatec.api.axiom.generated.v3.CottonHarvestIdentificationModule
import com.wellatec.myoperations.data.local.entity.OrgEntity
import com.wellatec.myoperations.utility.AppLogger
import java.io.IOException

class CottonModuleSync internal constructor(
    private val apiClient: HarvestIdentificationApi,
    val cottonModuleDao: ImageDao,
    private val moduleApi: PagedFetcher<CottonHarvestIdentificationModule>,
) {
    private val measurementConverter: MeasurementConverter = MeasurementConverter

    fun syncCottonModules(orgEntity: OrgEntity, fieldOperationId: String) {
        try {
            val modules = fetchCottonModules(fieldOperationId)
            // The unit system is resolved once from the organization's preference and then applied
            // to every module.
            val unitSystem: UnitSystem =
                UnitSystem.Companion.fromName(orgEntity.getUnitOfMeasurePreference())

            // When a measurement is null, its variable representation falls back to a fixed name
            // for that field, so the converter always receives a name.
            for (m in modules) {
                m.setDiameter(
                    measurementConverter.convertMeasurement(
                        m.getDiameter(),
                        unitSystem,
                        m.getDiameter()?.getVariableRepresentation() ?: "vrModuleDiameter",
                        emptyList()
                    )
                )
                m.setWeight(
                    measurementConverter.convertMeasurement(
                        m.getWeight(),
                        unitSystem,
                        m.getWeight()?.getVariableRepresentation() ?: "vrModuleWeight",
                        emptyList()
                    )
                )
                m.setIncrementalArea(
                    measurementConverter.convertMeasurement(
                        m.getIncrementalArea(),
                        unitSystem,
                        m.getIncrementalArea()?.getVariableRepresentation() ?: "vrModuleArea",
                        emptyList()
                    )
                )
            }
            // Entities are built only after every conversion has run, so the stored values carry
            // the converted units. Each entity is tagged with the same fieldOperationId.
            val cottonModuleEntities =
                ArrayList<CottonHarvestIdentificationModuleEntity?>(modules.size)
            for (m in modules) {
                cottonModuleEntities.add(
                    CottonHarvestIdentificationModuleEntity(
                        m,
                        fieldOperationId
                    )
                )
            }
            // The whole batch goes to the DAO in a single call.
            cottonModuleDao.insertImages(cottonModuleEntities)
        } catch (err: IOException) {
            // A failed fetch is logged here and also inside fetchCottonModules, so it appears
            // twice in the log. The failure is then swallowed.
            AppLogger.logErrorWithThrowable("u1", "Failed to get cottonModules data.", err)
        }
    }

    fun observeModule(localId: String) = cottonModuleDao.observeImage(localId)

    @Throws(IOException::class)
    fun fetchCottonModules(fieldOperationId: String): List<CottonHarvestIdentificationModule> {
        try {
            val call = apiClient.fetchHarvestIdentificationModules(fieldOperationId)

            val result = moduleApi.fetchAllPages(call, null)
            if (!result.isSuccessful) {
                // The exception message is the error body text, or null when there is no error
                // body.
                throw IOException(result.errorBody()?.string())
            }
            // A successful response with a null body yields an empty list, so the sync stores
            // nothing.
            return (result.body() as List<CottonHarvestIdentificationModule>?) ?: emptyList()
        } catch (e: IOException) {
            AppLogger.logErrorWithThrowable("u1", "Failed to get cottonModules data.", e)
            // The exception is rethrown after logging so that direct callers still see the
            // failure.
            throw e
        }
    }
}
