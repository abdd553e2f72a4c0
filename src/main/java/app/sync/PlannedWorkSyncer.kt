/*
 * Pushes locally edited planned work to the work plan API and brings local rows and pending change
 * requests in line with each outcome. Each push (create, update, status patch, reorder, delete)
 * makes a blocking call through workPlanService. It then writes the result back through
 * localStore, and update and archive also rewrite the tag and prescription stores. Apart from the
 * early returns, a matching change request is deleted on success and passed to incrementAndSave on
 * failure or IOException. buildWorkPlan produces the request body that create and update send.
 */
package app.sync

import app.changerequest.dao.ChangeRequestRepository
import app.data.dao.BaseChangeRequestHandler
import app.data.dao.TagStore as ChangeTrackingRepository
import app.data.dao.ChangeRequestDao as LocalWorkRepository
import app.data.dao.PrescriptionDao
import app.data.dao.SettingsDao as SyncHelper
import features.FeatureFlag
import features.FeatureFlags
import app.links.PagedFetcher
import app.model.ZalmeLor
import app.model.ZalmeLorWithAssignments
import app.model2.ChangeRequestRecord
import api.service.WorkPlanApi
import com.wellatec.api.axiom.generated.v3.DefinedType
import com.wellatec.api.axiom.generated.v3.MeasurementAsDouble
import com.wellatec.api.axiom.generated.v3.OperationInput
import com.wellatec.api.axiom.generated.v3.OperationPrescription
import com.wellatec.api.axiom.generated.v3.OperationProduct
import com.wellatec.api.axiom.generated.v3.OperationSetup
import com.wellatec.api.axiom.generated.v3.PrescriptionUse
import com.wellatec.api.axiom.generated.v3.WorkLocation
import com.wellatec.api.axiom.generated.v3.WorkPlan
import com.wellatec.api.axiom.generated.v3.WorkPlanAssignment
import com.wellatec.api.axiom.generated.v3.WorkPlanSequence
import com.wellatec.myoperations.data.local.entity.changeRequest.ChangeRequestType
import com.wellatec.myoperations.MyOpsEnvironment
import com.wellatec.myoperations.utility.AppLogger
import java.io.IOException
import java.util.Locale
import org.joda.time.DateTime

/**
 * The inherited store is cast to ChangeRequestRepository everywhere it is used to find, delete or
 * pass on change requests.
 */
class PlannedWorkSyncer(
    val localStore: LocalWorkRepository,
    val localWorkStore: ChangeTrackingRepository,
    val implementStore: PrescriptionDao,
    repository: ChangeRequestRepository,
    val workPlanService: WorkPlanApi,
    val workPlanResponses: PagedFetcher<WorkPlan>,
    val syncHelper: SyncHelper
) : BaseChangeRequestHandler<ChangeRequestRecord>(repository) {

    companion object {
        /**
         * Returns true when no remote plan shares the local erid, or when the match has no
         * userLastModifiedTimestamp. Otherwise it is true only if the local lastModifiedTimestamp
         * is strictly later, so equal timestamps give false. The local timestamp must be non-null
         * whenever a timestamped match exists, because it is read with !!.
         */
        fun isLocalNewer(localWork: ZalmeLor, remoteWorkPlans: List<WorkPlan>): Boolean {
            val matchingRemotePlan: WorkPlan? = remoteWorkPlans.firstOrNull { it.erid == localWork.erid }
            // Starts true, so a missing match or a missing remote timestamp yields true.
            var onServerIsNewer = true
            if (matchingRemotePlan != null) {
                onServerIsNewer =
                    (matchingRemotePlan.recordMetadata.userLastModifiedTimestamp?.let { remoteModifiedDate ->
                        localWork.lastModifiedTimestamp!! > remoteModifiedDate
                    } ?: onServerIsNewer)
            }
            return onServerIsNewer
        }
    }

    /**
     * Reorders the plan on the server by sending a WorkPlanSequence whose previousWorkPlanUri
     * names the predecessor. Returns false before any call or change request handling when the
     * plan has no erid.
     */
    fun updatePriority(
        organizationId: String,
        workWithUpdatedPriority: ZalmeLorWithAssignments,
        previousWorkErid: String?
    ): Boolean {
        var success = false
        val workErid = workWithUpdatedPriority.zalmeLor.erid ?: return false
        // The predecessor is the given previousWorkErid. Failing that, when PLANNED_WORK_OFFLINE
        // is on, it is whatever localStore.formatChangeRequestValue derives from the sequence
        // number (null taken as 0.0), work type and year. If that is still null, the plan's own
        // erid is used.
        val prevErid = previousWorkErid ?: run {
            var fromLocal: String? = null
            if (FeatureFlags.isEnabled(FeatureFlag.PLANNED_WORK_OFFLINE)) {
                val priority = workWithUpdatedPriority.zalmeLor.sequenceNumber
                fromLocal = localStore.formatChangeRequestValue(
                    organizationId,
                    priority ?: 0.0,
                    workWithUpdatedPriority.zalmeLor.workTypeId,
                    workWithUpdatedPriority.zalmeLor.year
                )
            }
            fromLocal
        } ?: workErid
        val erid = workErid
        val apiCatalogUrl = MyOpsEnvironment.env.apiCatalogUrl
        val sequence = WorkPlanSequence()
        // For example, organization "o1" and predecessor "p9" give
        // "<apiCatalogUrl>organizations/o1/workDefinitions/p9".
        sequence.previousWorkPlanUri = "${apiCatalogUrl}organizations/$organizationId/workDefinitions/$prevErid"

        try {
            val call = workPlanService.updateWorkPlanSequence(
                organizationId,
                erid,
                sequence
            )
            val response = call.execute()
            success = response.isSuccessful
            if (response.isSuccessful) {
                // The local row is saved again only after the server accepted the new order.
                localStore.syncChangeRequests(listOf(workWithUpdatedPriority.zalmeLor))
            } else {
                AppLogger.logError(
                    "q", "Error deleting work plan: " + (response.errorBody()?.string())
                )
            }
        } catch (e: IOException) {
            AppLogger.logInfoWithException("q", "Error updating planned work priority", e)
            success = false
        }
        // The UPDATE_PRIORITY change request is resolved whether the call succeeded, failed or
        // threw; if none exists, this step is skipped.
        val cr = (store as ChangeRequestRepository).findByIdAndType(
            workWithUpdatedPriority.zalmeLor.uuid,
            ChangeRequestType.UPDATE_PRIORITY
        )
        cr?.let {
            if (success) {
                (store as ChangeRequestRepository).delete(it)
            } else {
                incrementAndSave(it)
            }
        }
        return success
    }

    /**
     * Sends a patch holding only erid and workStatus. Returns false without touching change
     * requests when erid is null.
     */
    fun patchWorkPlanStatus(work: ZalmeLorWithAssignments, organizationId: String): Boolean {
        var success = false
        val erid = work.zalmeLor.erid ?: return false
        val patch = WorkPlan()
        patch.setErid(work.zalmeLor.erid)
        patch.setWorkStatus(work.zalmeLor.workStatus)
        try {
            val call = workPlanService.patchWorkPlan(
                organizationId,
                erid,
                patch
            )
            val response = call.execute()
            success = response.isSuccessful
            if (response.isSuccessful) {
                val wp = response.body()
                wp?.let {
                    // The plan returned by the server is merged into the local assignments before
                    // the row is saved.
                    ZalmeLorWithAssignments.updateAssignments(work, it)
                }
                localStore.syncChangeRequests(listOf(work.zalmeLor))
            } else {
                AppLogger.logError("q", "Error patching work plan status: ${response.errorBody()?.string()}")
            }
        } catch (e: IOException) {
            AppLogger.logInfoWithException("q", "Error patching work plan status", e)
            success = false
        }
        // Same resolution as in updatePriority, keyed on UPDATE_STATUS.
        val cr = (store as ChangeRequestRepository)
            .findByIdAndType(work.zalmeLor.uuid, ChangeRequestType.UPDATE_STATUS)
        cr?.let {
            if (success) {
                (store as ChangeRequestRepository).delete(it)
            } else {
                incrementAndSave(it)
            }
        }
        return success
    }

    /**
     * Finds the local plan by the change request's title and description. A plan with no erid
     * exists only locally and is deleted. Otherwise its timestamp is set to epoch zero and its
     * row, tags and prescriptions are rewritten from the in-memory record.
     */
    override fun archive(changeRequestEntity: ChangeRequestRecord) {
        val title = changeRequestEntity.title
        val alternateId = changeRequestEntity.description
        val local = localStore.findChangeRequest(title, alternateId)
        val localEntity = local?.zalmeLor ?: return
        if (localEntity.erid == null) {
            localStore.deleteChangeRequests(listOf(localEntity))
            return
        }
        // Epoch zero makes isLocalNewer return false against any later server timestamp.
        localEntity.lastModifiedTimestamp = DateTime(0L)
        // Tags for this uuid are removed before being reinserted, so the stored set matches
        // workAssignments with nothing left over.
        localWorkStore.removeTags(listOf(local.zalmeLor.uuid))
        localStore.syncChangeRequests(listOf(local.zalmeLor))
        localWorkStore.insertTags(local.workAssignments.map { it.planWorkAssignment })
        implementStore.insertPrescriptions(
            local.workAssignments.flatMap { it.planWorkImplements })
    }

    /**
     * Posts a new plan built by buildWorkPlan. The CREATE change request is fetched before the
     * call, and a non-successful response is not logged, only counted as a failure.
     */
    fun createWorkPlan(localPlannedWork: ZalmeLorWithAssignments, organizationId: String): Boolean {
        var success = false
        val body = buildWorkPlan(localPlannedWork, organizationId)
        val cr = (store as ChangeRequestRepository).findByIdAndType(localPlannedWork.zalmeLor.uuid, ChangeRequestType.CREATE)
        try {
            val call = workPlanService.createWorkPlan(organizationId, body)
            val response = call.execute()
            success = response.isSuccessful
            if (response.isSuccessful) {
                // The response body carries data assigned by the server, which is merged into
                // localPlannedWork before it is saved.
                response.body()?.let { change ->
                    ZalmeLorWithAssignments.updateAssignments(localPlannedWork, change)
                }
                localStore.syncChangeRequests(listOf(localPlannedWork.zalmeLor))
            }
        } catch (e: IOException) {
            AppLogger.logInfoWithException("q", "Error creating planned work", e)
            success = false
        }

        cr?.let {
            if (success) {
                (store as ChangeRequestRepository).delete(it)
            } else {
                incrementAndSave(it)
            }
        }
        return success
    }

    /**
     * Sends a full replacement body for an existing plan. erid must be non-null, or the !! throws
     * before any request is made.
     */
    fun updateWorkPlan(
        localPlannedWork: ZalmeLorWithAssignments,
        organizationId: String
    ): Boolean {
        var success = false
        val erid = localPlannedWork.zalmeLor.erid!!
        val cr = (store as ChangeRequestRepository)
            .findByIdAndType(localPlannedWork.zalmeLor.uuid, ChangeRequestType.UPDATE)
        val body = buildWorkPlan(localPlannedWork, organizationId)
        try {
            val call = workPlanService.updateWorkPlan(
                organizationId,
                erid,
                body
            )
            val response = call.execute()
            success = response.isSuccessful
            if (response.isSuccessful) {
                // After a successful update the plan is fetched again and merged into a freshly
                // loaded local record, not into the parameter. An IOException from this fetch
                // lands in the catch below and marks the whole update as failed, so the UPDATE
                // change request is kept.
                val remoteData = workPlanService.getWorkPlan(organizationId, erid).execute().body()
                remoteData?.let { data ->
                    val db = localStore
                    // If no local record exists for erid, the fetched server copy is dropped and
                    // nothing local changes.
                    db.loadChangeRequest(erid)?.let { localPlannedWork ->
                        ZalmeLorWithAssignments.updateAssignments(localPlannedWork, data)
                        // Tags are cleared before the row is saved and reinserted after it, the
                        // same order archive uses.
                        localWorkStore.removeTags(listOf(localPlannedWork.zalmeLor.uuid))
                        db.syncChangeRequests(listOf(localPlannedWork.zalmeLor))
                        localWorkStore.insertTags(localPlannedWork.workAssignments.map { it.planWorkAssignment })
                        implementStore.insertPrescriptions(localPlannedWork.workAssignments.flatMap { it.planWorkImplements })
                    }
                }
            } else {
                AppLogger.logError("q", "Error creating work plan: " + (response.errorBody()?.string()))
            }
        } catch (e: IOException) {
            AppLogger.logInfoWithException("q", "Error creating planned work", e)
            success = false
        }
        cr?.let {
            if (success) {
                (store as ChangeRequestRepository).delete(it)
            } else {
                incrementAndSave(it)
            }
        }
        return success
    }

    /**
     * Maps a local record onto a WorkPlan request body, turning server ids into URIs rooted at
     * MyOpsEnvironment.env.apiCatalogUrl. Assignments become machine, operator and implement URIs,
     * and operations keep their type and gain product and prescription entries. Location,
     * instructions, work type, year, status and guidance lines complete the body.
     */
    fun buildWorkPlan(
        plannedWork: ZalmeLorWithAssignments,
        organizationId: String
    ): WorkPlan {
        val apiCatalogUrl: String = MyOpsEnvironment.env.apiCatalogUrl
        val workPlanCloudModel = WorkPlan()
        workPlanCloudModel.erid = plannedWork.zalmeLor.erid

        // Part 1: Work Assignments
        workPlanCloudModel.workOrder = plannedWork.zalmeLor.workOrder
        workPlanCloudModel.workPlanAssignments = plannedWork.workAssignments.map { workPlanAssignment ->
            val pwaCloudModel = WorkPlanAssignment()

            // A missing machine or operator id leaves that URI unset rather than building one from
            // null.
            workPlanAssignment.planWorkAssignment.machineServerId?.let {
                pwaCloudModel.machineUri = "${apiCatalogUrl}machines/$it"
            }
            workPlanAssignment.planWorkAssignment.operatorServerId?.let {
                pwaCloudModel.operatorUri = "${apiCatalogUrl}organizations/$organizationId/operators/$it"
            }
            // Each implement yields one URI; for example, implementServerId "i3" gives
            // "<apiCatalogUrl>implements/i3".
            workPlanAssignment.planWorkImplements.forEach {
                pwaCloudModel.implementUris.add(
                    "${apiCatalogUrl}implements/${it.implementServerId}"
                )
            }
            pwaCloudModel
        }

        // Part 2: Operations
        workPlanCloudModel.operations = plannedWork.zalmeLor.operations?.map { operationSetup ->
            val cloudOps = OperationSetup()
            cloudOps.operationType = DefinedType().apply {
                this.instanceDomainId = operationSetup.operationType?.instanceDomainId
                this.representationDomainId = operationSetup.operationType?.representationDomainId
            }

            // Every input adds one OperationInput, even one with neither reference nor type, which
            // then holds only what the prescription and rate steps add.
            operationSetup.operationInputs?.forEach {
                val opInputEntry = OperationInput()
                it.inputRef?.let { ref ->
                    it.inputType?.let { type ->

                        val opProduct = OperationProduct()
                        opProduct.inputType = type.uppercase(Locale.ROOT)

                        val typeHolder = type.uppercase(Locale.ROOT)
                        // Only a reference that parses as an Int is resolved, and it is passed in
                        // parsed form, so "007" becomes "7" before resolveName.
                        val refNum = ref.toIntOrNull()

                        // Numeric crop references are looked up; the raw reference is the fallback
                        val resolvedRef = if (typeHolder == "CROP" && refNum != null) {
                            syncHelper.resolveName(refNum.toString()) ?: ref
                        } else {
                            ref
                        }

                        // Matching uses the upper-cased type, so "crop" and "CROP" both map to
                        // cropTypes. An unlisted type leaves inputUri null while the product still
                        // carries the type.
                        opProduct.inputUri = when (typeHolder) {
                            "CHEMICAL", "FERTILIZER" -> "${apiCatalogUrl}organizations/$organizationId/chemicals/$resolvedRef"
                            "TANK_MIX" -> "${apiCatalogUrl}organizations/$organizationId/tankMixes/$resolvedRef"
                            "VARIETY" -> "${apiCatalogUrl}organizations/$organizationId/varieties/$resolvedRef"
                            "CROP" -> "${apiCatalogUrl}cropTypes/$resolvedRef"
                            else -> null
                        }

                        opInputEntry.operationProduct = opProduct
                    }
                }
                // Prescription
                it.prescriptionFileServerId?.let {
                    val prescription = OperationPrescription()
                    prescription.prescriptionUse = PrescriptionUse().apply {
                        this.fileUri = "${apiCatalogUrl}files/$it"
                    }
                    opInputEntry.operationPrescription = prescription
                }
                // Values
                it.targetValue?.let { rate ->
                    if (opInputEntry.operationPrescription == null) {
                        val prescription = OperationPrescription()
                        prescription.fixedRate = MeasurementAsDouble().apply {
                            this.unit = rate.uom
                            this.valueAsDouble = rate.value
                            this.vrDomainId = rate.valueRepresentationId
                        }
                        opInputEntry.operationPrescription = prescription
                    } else {
                        opInputEntry.operationPrescription?.prescriptionUse?.let { prescriptionUse ->
                            prescriptionUse.unit = rate.uom
                            prescriptionUse.vrDomainId = rate.valueRepresentationId
                        }
                    }
                }
                cloudOps.operationInputs.add(opInputEntry)
            }
            cloudOps
        }

        // Part 3: Work Plan Details
        workPlanCloudModel.location = plannedWork.zalmeLor.location?.let { workLocation ->
            WorkLocation().apply {
                // The field URI comes from the location's fieldServerId; with no location, the
                // body has no location.
                fieldUri = "${apiCatalogUrl}organizations/$organizationId/fields/${workLocation.fieldServerId}"
            }
        }
        workPlanCloudModel.instructions = plannedWork.zalmeLor.instructions
        workPlanCloudModel.workType = DefinedType().apply {
            this.instanceDomainId = plannedWork.zalmeLor.workTypeId
            // The work type is always sent under the fixed representation "dtOperationClass".
            this.representationDomainId = "dtOperationClass"
        }
        // A missing or non-numeric year, such as "abc", is sent as 0.
        workPlanCloudModel.year = plannedWork.zalmeLor.year?.toIntOrNull() ?: 0
        workPlanCloudModel.workStatus = plannedWork.zalmeLor.workStatus

        // Each guidance line id is nested under the field of the plan's location.
        plannedWork.zalmeLor.guidanceUris?.forEach {
            workPlanCloudModel.guidanceUris.add(
                "${apiCatalogUrl}organizations/$organizationId/fields/${plannedWork.zalmeLor.location?.fieldServerId}/guidanceLines/$it"
            )
        }

        return workPlanCloudModel
    }

    /**
     * Deletes the plan on the server, then locally. A plan without an erid was never created
     * remotely, so it is removed locally and true is returned at once, leaving its DELETE change
     * request untouched.
     */
    fun deleteWorkPlan(workToDelete: ZalmeLorWithAssignments, organizationId: String): Boolean {
        var success = false
        val db = localStore
        val erid = workToDelete.zalmeLor.erid
        if (erid == null) {
            db.deleteChangeRequests(listOf(workToDelete.zalmeLor))
            return true
        }
        try {
            val call = workPlanService.deleteWorkPlan(organizationId, erid)
            val response = call.execute()
            success = response.isSuccessful
            if (response.isSuccessful) {
                // Local rows are removed only after the server confirms the deletion, so a failed
                // call leaves the plan in place.
                db.deleteChangeRequests(listOf(workToDelete.zalmeLor))
            } else {
                AppLogger.logError("q", "Error deleting work plan: " + (response.errorBody()?.string()))
            }
        } catch (e: IOException) {
            AppLogger.logInfoWithException("q", "Error deleting work plan", e)
            success = false
        }
        // Same resolution as the other pushes, keyed on DELETE.
        val cr = (store as ChangeRequestRepository).findByIdAndType(workToDelete.zalmeLor.uuid, ChangeRequestType.DELETE)
        cr?.let {
            if (success) {
                (store as ChangeRequestRepository).delete(it)
            } else {
                incrementAndSave(it)
            }
        }
        return success
    }
}
