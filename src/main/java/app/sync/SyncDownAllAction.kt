/*
 * Pulls every work plan for one organization and season from the server and makes local storage
 * match it. `run` picks the season from saved preferences, falling back to the current year, and
 * loads the plans already stored for that year. It then pages through the remote plans, handing
 * each page to `PageCallback`. For each page, `processWorkPlans` converts units in place, merges
 * the plans with the stored records and saves plans, assignments and implements. When paging
 * completes, `pagingCompletedSuccessfully` deletes stored plans that no page returned and starts
 * the auto-path flag update. The callback collects ids in a list shared across pages, so deletion
 * is only correct after the last page.
 */
package app.sync

import app.links.LinkUtils
import app.model.PlanWorkAssignmentWithImplements as WorkAssignmentWithImplements
import app.model.ZalmeLorWithAssignments
import app.settings.AppSettings
import features.FeatureFlag
import features.FeatureFlags
import app.units3.UnitSystem
import com.wellatec.api.axiom.generated.v3.WorkPlan
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.joda.time.DateTime

class SyncDownAllAction(
    private val syncer: PlannedWorkDownSyncer,
    private val orgId: String
) {

    /**
     * One instance lives for a whole paging run. `workPlanIds` comes from `run` and grows with
     * every page processed.
     */
    class PageCallback(
        private val syncer: PlannedWorkDownSyncer,
        private val workPlanIds: MutableList<String>,
        private val orgId: String,
        private val existingPlans: List<ZalmeLorWithAssignments>,
        private val scope: CoroutineScope,
        private val linkUtils: LinkUtils
    ) {

        fun pagingCompletedSuccessfully() {
            val existingPlanerids = existingPlans.map { it.zalmeLor }
            // A stored plan is obsolete if it has an erid that no fetched page returned. Stored
            // plans with a null erid are always kept. Example: stored erids A, B and null, fetched
            // A, so only B is deleted.
            val obsoleteWorkPlans = existingPlanerids.filterNot { it.erid == null }.filterNot { it.erid in workPlanIds }
            // delete in batches of 999
            obsoleteWorkPlans.chunked(999).forEach {
                // For example, 2500 obsolete plans give delete calls of 999, 999 and 502.
                syncer.planStore.deleteChangeRequests(it)
            }

            // Runs in its own coroutine on the io dispatcher, so this method returns before the
            // flags are written.
            scope.launch(syncer.dispatcherProvider.io()) {
                syncer.updateAutoPathFlagForWorkPlans(orgId, workPlanIds, linkUtils)
            }
        }

        /**
         * Changes the received `WorkPlan` objects in place. Target values, fixed rates and
         * prescription layer values are converted only when `needsConversion` says their unit
         * differs from the organization's system.
         */
        fun processWorkPlans(plans: List<WorkPlan>) {
            plans.forEach {WorkPlan ->
                // Convert units to the organization's unit system
                val organization = syncer.app.currentOrg
                val unitSystem = UnitSystem.fromName(organization.getUnitOfMeasurePreference())
                val customer = organization.organizationPreferences
                WorkPlan.operations.forEach { operationSetup ->
                    operationSetup.operationInputs.forEach { operationInput ->
                        operationInput.targetValue?.let { desiredQuantity ->
                            if (syncer.unitConverter.needsConversion(desiredQuantity.unit, desiredQuantity.vrDomainId, unitSystem)) {
                                operationInput.targetValue = syncer.unitConverter.convertMeasurementAsDouble(desiredQuantity, unitSystem, desiredQuantity.vrDomainId, customer)
                            }
                        }

                        operationInput.operationPrescription?.let { prescription ->
                            prescription.fixedRate?.let { fixedRate ->
                                if (syncer.unitConverter.needsConversion(fixedRate.unit, fixedRate.vrDomainId, unitSystem)) {
                                    prescription.fixedRate = syncer.unitConverter.convertMeasurementAsDouble(fixedRate, unitSystem, fixedRate.vrDomainId, customer)
                                }
                            }
                        }

                        operationInput.prescriptionLayer?.let { layer ->
                            layer.valueRepresentation?.let { valueRep ->
                                if (syncer.unitConverter.needsConversion(valueRep.unit, valueRep.vrDomainId, unitSystem)) {
                                    layer.valueRepresentation = syncer.unitConverter.convertMeasurementAsDouble(valueRep, unitSystem, valueRep.vrDomainId, customer)
                                }
                            }
                        }
                    }
                }
                // Records every plan from this page, whether new or existing, so the completion
                // step does not treat it as obsolete.
                workPlanIds.add(WorkPlan.erid)
            }
            
            
            // Existing records are reused; plans not stored yet become new records for this
            // organization.
            val plans2 = plans.map { plan ->
                val completedFieldArea = plan.executionSummary?.completedFieldArea
                val covertArea = syncer.convertArea(completedFieldArea)
                // The converted area is written back only if the plan has a completed area. A null
                // area is converted but the result is dropped.
                completedFieldArea?.valueAsDouble = covertArea
                val existingPlan = existingPlans.find { existingPlan -> existingPlan.zalmeLor.erid == plan.erid }
                existingPlan?.run {
                    // A missing remote timestamp counts as not modified.
                    val isMyOperationModified = plan.recordMetadata?.userLastModifiedTimestamp?.let { it > zalmeLor.lastModifiedTimestamp } ?: false
                    val isExecutionSummaryAdded = plan.executionSummary != null && zalmeLor.executionSummary == null
                    // Both sides need a `calculatedAt` value. A summary that exists only locally,
                    // or has no timestamp, never counts as updated.
                    val isExecutionSummaryUpdated = plan.executionSummary?.calculatedAt != null &&
                        zalmeLor.executionSummary?.calculatedAt != null &&
                        plan.executionSummary?.calculatedAt!! > zalmeLor.executionSummary?.calculatedAt

                    // If none of the three checks holds, the stored record is kept unchanged and
                    // the server's copy of that plan is not applied.
                    if (isMyOperationModified || isExecutionSummaryAdded || isExecutionSummaryUpdated) {
                        ZalmeLorWithAssignments.updateAssignments(existingPlan, plan)
                    }
                    this
                } ?: ZalmeLorWithAssignments(orgId, plan)
            }

            // save plans
            syncer.planStore.syncChangeRequests(plans2.map { it.zalmeLor })
            // Runs before the assignments are inserted below. It takes the uuids of every plan on
            // this page.
            syncer.flagStore.removeTags(plans2.map { it.zalmeLor.uuid })

            // save assignments
            val assignments: List<WorkAssignmentWithImplements> = plans2.flatMap { it.workAssignments }
            syncer.flagStore.insertTags(assignments.map { it.planWorkAssignment })

            // save implements
            val implements = assignments.flatMap { it.planWorkImplements }
            // Implements from all assignments on the page are saved in a single call.
            syncer.prefs.insertPrescriptions(implements)
        }
    }

    /**
     * Returns whether the whole paging completed successfully.
     */
    suspend fun run(scope: CoroutineScope): Boolean {
        val sp = AppSettings.getInstance().getPreferences("myoperation.plantabfragment.prefs.file")
        // Uses the season last chosen in the plan tab's preferences, or the current calendar year
        // as a string if none was saved.
        val year = sp.getString("myoperation.planTabfragment.lastSelectedSeason.", null) ?: DateTime.now().year().get().toString()
        // Keeps only stored records of type `ZalmeLorWithAssignments`; any other entries are
        // ignored by the merge and the obsolete check.
        val existingPlans = syncer.planStore.listChangeRequests(orgId, year).filterIsInstance<ZalmeLorWithAssignments>()

        val workPlanIds = mutableListOf<String>()
        val linkUtils = LinkUtils()

        val callback = SyncDownAllAction.PageCallback(syncer, workPlanIds, orgId, existingPlans, scope, linkUtils)

        // With the feature flag on, plans are requested with "ALL" for the year; otherwise the
        // year-only query is used.
        return if (FeatureFlags.isEnabled(FeatureFlag.SHOW_STARTED_COMPLETED_FEATURE)) {
            syncer.workPlanClient.fetchAllPages(syncer.planRepository.getWorkPlans(orgId, "ALL", year), scope, callback).isSuccessful
        } else {
            syncer.workPlanClient.fetchAllPages(syncer.planRepository.getWorkPlansByYear(orgId, year), scope, callback).isSuccessful
        }
    }
}
