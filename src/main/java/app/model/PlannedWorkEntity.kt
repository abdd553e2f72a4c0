/*
 * Holds one planned work record for an org, filled from an API WorkPlan either by the secondary
 * constructor or by a later populateFrom call. populateFrom turns URIs into path segments, wraps
 * each operation in OperationSetup, and copies the execution summary into a
 * WorkPlanExecutionSummary2. Null counts and flags there become 0, 0.0 or false.
 * filterOperationInputs queries the stored operations. equals and hashCode compare the fields one
 * by one.
 */
package app.model

import app.links.LinkUtils
import com.wellatec.api.axiom.generated.v3.DefinedType
import com.wellatec.api.axiom.generated.v3.RecordMetadata
import com.wellatec.api.axiom.generated.v3.WorkPlan
import com.wellatec.api.axiom.generated.v3.WorkPlanExecutionSummary
import com.wellatec.myoperations.data.pojo.OperationInput
import com.wellatec.myoperations.data.pojo.OperationSetup
import com.wellatec.myoperations.data.pojo.WorkLocation
import org.joda.time.DateTime
import java.util.ArrayList
import java.util.UUID

/**
 * A new instance gets a random uuid and timestamps set to its creation time until populateFrom or
 * the constructor overwrites them.
 */
class ZalmeLor() {
    @JvmField var uuid: String = UUID.randomUUID().toString()
    @JvmField var erid: String? = null
    /**
     * orgId must be set before equals or hashCode is called, since both read it and reading an
     * unset lateinit throws.
     */
    lateinit var orgId: String
    @JvmField var creationTimestamp: DateTime = DateTime()
    @JvmField var lastModifiedTimestamp: DateTime = DateTime()
    @JvmField var workOrder: String? = null
    @JvmField var workOrderName: String? = null
    @JvmField var flagged: Boolean = false
    @JvmField var location: WorkLocation? = null
    /**
     * Starts as an empty list, but populateFrom sets it to null when the WorkPlan has no
     * operations.
     */
    @JvmField var operations: List<OperationSetup>? = ArrayList()
    @JvmField var instructions: String? = null
    @JvmField var workTypeId: String? = null
    @JvmField var sequenceNumber: Double? = 0.0
    @JvmField var year: String? = ""
    @JvmField var guidanceUris: List<String>? = null
    @JvmField var workStatus: String? = null
    @JvmField var executionSummary: WorkPlanExecutionSummary2? = null
    @JvmField var totalAcres: Double? = null

    /**
     * this() applies the property defaults first. The given orgId and uuid then replace them
     * before populateFrom copies the rest.
     */
    constructor(orgId: String, uuid: String, workPlan: WorkPlan, linkUtils: LinkUtils) : this() {
        this.orgId = orgId
        this.uuid = uuid
        populateFrom(workPlan, linkUtils)
    }

    /**
     * Flattens the inputs of every operation, skipping null input lists, and keeps those whose
     * inputType is in inputTypes. For example, operations holding inputs of types X, Y and X, with
     * inputTypes [X], give both X inputs. Null operations give an empty list.
     */
    fun filterOperationInputs(inputTypes: List<String>): List<OperationInput> {
        return operations?.flatMap { it.operationInputs ?: listOf() }
            ?.filter { inputTypes.contains(it.inputType) } ?: listOf()
    }

    /**
     * Fields it never writes (uuid, orgId, workOrderName, flagged, totalAcres) keep their values.
     * The timestamps, location and executionSummary are replaced only when the source has them, so
     * repopulating from a plan without them leaves the old values in place.
     */
    fun populateFrom(v3PlannedWork: WorkPlan, linkUtils: LinkUtils) {
        erid = v3PlannedWork.getErid()

        // Populate record metadata
        val recordMetadata: RecordMetadata? = v3PlannedWork.getRecordMetadata()
        if (recordMetadata != null) {
            // When metadata exists but a timestamp is missing, the current time is used rather
            // than the previous value.
            creationTimestamp = recordMetadata.getUserCreationTimestamp() ?: DateTime()
            lastModifiedTimestamp = recordMetadata.getUserLastModifiedTimestamp() ?: DateTime()
        }

        workOrder = v3PlannedWork.getWorkOrder()
        operations = v3PlannedWork.getOperations()?.map { v3OperationSetup -> OperationSetup(v3OperationSetup, linkUtils) }

        val location: com.wellatec.api.axiom.generated.v3.WorkLocation? = v3PlannedWork.getLocation()
        // Both ids are reduced with LinkUtils.getLastPathSegment, and a new WorkLocation replaces
        // any earlier one.
        if (location != null) {
            val fieldId = LinkUtils.getLastPathSegment(location.getFieldUri())
            val boundaryId = LinkUtils.getLastPathSegment(location.getBoundaryUri())
            this.location = WorkLocation(fieldId, boundaryId)
        }

        instructions = v3PlannedWork.getInstructions()

        val workType: DefinedType? = v3PlannedWork.getWorkType()
        workTypeId = if (workType == null) null
        else workType.getInstanceDomainId()
        sequenceNumber = v3PlannedWork.getSequenceNumber()
        // The year is stored as the string form of whatever getYear returns.
        year = v3PlannedWork.getYear().toString()
        guidanceUris =
            v3PlannedWork.getGuidanceUris()
                .map { uri -> LinkUtils.getLastPathSegment(uri) }
        workStatus = v3PlannedWork.getWorkStatus()
        val v3ExecutionSummary: WorkPlanExecutionSummary? = v3PlannedWork.getExecutionSummary()
        if (v3ExecutionSummary != null) {
            // A fresh summary is built on each call, so nothing from a previous summary carries
            // over.
            val executionSummary = WorkPlanExecutionSummary2()
            executionSummary.calculatedAt = v3ExecutionSummary.getCalculatedAt()
            executionSummary.lastWorkedAt = v3ExecutionSummary.getLastWorkedAt()
            executionSummary.completedFieldAcres = v3ExecutionSummary.getCompletedFieldAcres()
            // Area value, unit and VrId are set only when a completed area exists, and otherwise
            // stay at WorkPlanExecutionSummary2's defaults.
            if (v3ExecutionSummary.getCompletedFieldArea() != null) {
                executionSummary.completedFieldArea =
                    v3ExecutionSummary.getCompletedFieldArea().getValueAsDouble()
                executionSummary.completedFieldAreaUnit =
                    v3ExecutionSummary.getCompletedFieldArea().getUnit().toString()
                executionSummary.completedFieldAreaVrId =
                    v3ExecutionSummary.getCompletedFieldArea().getVrDomainId()
            }
            // Missing values here get defaults: false for active, 0.0 for remaining seconds, and 0
            // for both machine counts. The acre values pass through as given.
            executionSummary.machineIsActive = v3ExecutionSummary.isActive() ?: false
            executionSummary.remainingFieldAcres = v3ExecutionSummary.getRemainingFieldAcres()
            executionSummary.remainingTimeToCompletionInSeconds =
                v3ExecutionSummary.getRemainingTimeToCompletionInSeconds()?.toDouble() ?: 0.0
            executionSummary.workPlanStatus = v3ExecutionSummary.getWorkPlanStatus()
            executionSummary.workPlanTransferStatus = v3ExecutionSummary.getWorkPlanTransferStatus()
            executionSummary.sentToNumberOfMachines =
                v3ExecutionSummary.getSentToNumberOfMachines() ?: 0
            executionSummary.importedByNumberOfMachines =
                v3ExecutionSummary.getImportedByNumberOfMachines() ?: 0
            this.executionSummary = executionSummary
        }
    }

    /**
     * Requires the same runtime class, so a subclass instance never equals a ZalmeLor. Every
     * property is compared except flagged, so two records differing only in flagged are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ZalmeLor

        if (uuid != other.uuid) return false
        if (erid != other.erid) return false
        if (orgId != other.orgId) return false
        if (creationTimestamp != other.creationTimestamp) return false
        if (lastModifiedTimestamp != other.lastModifiedTimestamp) return false
        if (workOrder != other.workOrder) return false
        if (workOrderName != other.workOrderName) return false
        if (location != other.location) return false
        if (operations != other.operations) return false
        if (instructions != other.instructions) return false
        if (workTypeId != other.workTypeId) return false
        if (sequenceNumber != other.sequenceNumber) return false
        if (year != other.year) return false
        if (guidanceUris != other.guidanceUris) return false
        if (workStatus != other.workStatus) return false
        if (executionSummary != other.executionSummary) return false
        if (totalAcres != other.totalAcres) return false

        return true
    }

    /**
     * Folds each property's hash in the same order as equals, multiplying by 31 each step and
     * counting null as 0. For example, a uuid hash h with a null erid gives 31·h after two steps.
     * flagged is left out, matching equals.
     */
    override fun hashCode(): Int {
        var result = uuid.hashCode()
        result = 31 * result + (erid?.hashCode() ?: 0)
        result = 31 * result + orgId.hashCode()
        result = 31 * result + creationTimestamp.hashCode()
        result = 31 * result + lastModifiedTimestamp.hashCode()
        result = 31 * result + (workOrder?.hashCode() ?: 0)
        result = 31 * result + (workOrderName?.hashCode() ?: 0)
        result = 31 * result + (location?.hashCode() ?: 0)
        result = 31 * result + (operations?.hashCode() ?: 0)
        result = 31 * result + (instructions?.hashCode() ?: 0)
        result = 31 * result + (workTypeId?.hashCode() ?: 0)
        result = 31 * result + (sequenceNumber?.hashCode() ?: 0)
        result = 31 * result + (year?.hashCode() ?: 0)
        result = 31 * result + (guidanceUris?.hashCode() ?: 0)
        result = 31 * result + (workStatus?.hashCode() ?: 0)
        result = 31 * result + (executionSummary?.hashCode() ?: 0)
        result = 31 * result + (totalAcres?.hashCode() ?: 0)
        return result
    }
}
