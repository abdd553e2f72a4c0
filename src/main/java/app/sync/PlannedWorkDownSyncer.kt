/*
 * Holds the services, stores and settings used to bring work plans down from the server, and
 * converts measured areas into the current organization's unit system. `convertArea` builds a
 * fresh measurement, so the caller's object is left as it is, and returns only the numeric value.
 * `updateAutoPathFlagForWorkPlans` asks the row-map search which plans have auto-path. It then
 * writes that answer as a true or false flag on the stored plans.
 */
package app.sync

import api.service.WorkPlanApi
import app.repository.RowMapsSearchRepository
import app.links.LinkUtils
import app.links.RetrofitPageSaver
import app.data.dao.TagStore as ChangeTrackingRepository
import app.data.dao.PrescriptionDao as ImplementStore
import app.data.dao.ChangeRequestDao as LocalWorkRepository
import app.units3.MeasurementConverter
import app.units3.UnitSystem
import com.wellatec.api.axiom.generated.v3.MeasurementAsDouble
import com.wellatec.api.axiom.generated.v3.WorkPlan
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.utility.DispatcherSource

class PlannedWorkDownSyncer(
    val app: MyOperationApplication,
    val planRepository: WorkPlanApi,
    val autoPathRepository: RowMapsSearchRepository,
    val workPlanClient: RetrofitPageSaver<WorkPlan>,
    val planStore: LocalWorkRepository,
    val flagStore: ChangeTrackingRepository,
    val prefs: ImplementStore,
    val dispatcherProvider: DispatcherSource,
) {

    /**
     * Internal so that `SyncDownAllAction.PageCallback` converts plan values with the same
     * converter this class uses for areas.
     */
    internal val unitConverter = MeasurementConverter

    /**
     * A null input still yields a measurement to convert, with value 0.0, no unit and domain
     * "vrTaskArea". The result is null whenever the converter returns null.
     */
    fun convertArea(mad: MeasurementAsDouble?): Double? {
        val unitSystem = UnitSystem.fromName(app.currentOrg.getUnitOfMeasurePreference())
        val organizationPreferences = app.currentOrg.organizationPreferences
        return unitConverter.convertMeasurementAsDouble(
            MeasurementAsDouble().apply {
                this.valueAsDouble = mad?.valueAsDouble ?: 0.0
                this.unit = mad?.unit
                this.vrDomainId = mad?.vrDomainId ?: "vrTaskArea"
            },
            unitSystem,
            mad?.vrDomainId ?: "vrTaskArea",
            organizationPreferences,
        )?.valueAsDouble
    }

    suspend fun updateAutoPathFlagForWorkPlans(orgId: String, workPlanIds: List<String>, linkUtils: LinkUtils) {
        // Each result pair holds a plan id and whether auto-path was found for it.
        val result = autoPathRepository.searchRowMapsForWorkPlans(orgId, workPlanIds, linkUtils)

        val autoPathEnabled = result.filter { it.second }.map { it.first }
        val autoPathDisabled = result.filter { !it.second }.map { it.first }

        // Ids missing from the search result appear in neither list, so their stored flag is not
        // touched.
        planStore.updateChangeRequests(orgId, ArrayList(autoPathEnabled), true)
        planStore.updateChangeRequests(orgId, ArrayList(autoPathDisabled), false)
    }
}
