/*
 * Turns the view model's current selections into one planned-work record per selected field and
 * submits them. It first stores any newly chosen products that are not found locally and repoints
 * the matching rate entries to the saved server ids. Next it checks that every rate entry resolves
 * to a server id through isResolved, which may save varieties along the way. It then builds each
 * field's assignments and operations. When no work order name is set, it posts all records in one
 * bulk request and stores the results locally; otherwise it updates the first record through the
 * repository. Finally it reports the outcome through LiveData and analytics.
 */
package app.plan

import android.os.Bundle
import app.model.ChemicalEntity
import app.model.PlanWorkAssignmentEntity
import app.model.PlanWorkAssignmentImplementEntity
import app.model.PlanWorkAssignmentWithImplements
import app.model.ZalmeLor
import app.model.WorkPlanExecutionSummary2 as ZalmeLorExecutionSummary
import app.model.ZalmeLorWithAssignments
import app.viewmodel.mapping.PlannedWorkRateModel
import app.settings.AppSettings
import com.wellatec.myoperations.utility.ChemicalMapper
import com.wellatec.myoperations.utility.ConsumableValue
import com.wellatec.myoperations.utility.AppLogger
import com.wellatec.api.axiom.generated.v3.Chemical
import com.wellatec.api.axiom.generated.v3.Variety
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import com.wellatec.myoperations.apiservices.pojos.WorkPlansBulk
import com.wellatec.myoperations.data.pojo.BannerMessage
import com.wellatec.myoperations.data.pojo.DefinedType
import com.wellatec.myoperations.data.pojo.MessageType
import com.wellatec.myoperations.data.pojo.OperationInput
import com.wellatec.myoperations.data.pojo.OperationSetup
import com.wellatec.myoperations.data.pojo.TargetValue
import com.wellatec.myoperations.data.pojo.WorkLocation
import java.io.IOException
import java.util.UUID
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import machine.status.WorkType
import okhttp3.ResponseBody

/**
 * Builds the planned work for every selected field from the view model's current
 * selections and either posts it as new work plans or updates the edited work definition.
 */
internal class SubmitWorkContinuation(
    private val viewModel: WorkPlanViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {


    /**
     * Runs inside with(viewModel), so unqualified LiveData and repository names below are the view
     * model's members.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        with(viewModel) {
            // Starts false; the unresolved, empty and failed paths set it back to true, while a
            // successful run reports through successEvent instead.
            viewModel.submitResult.postValue(false)

            // STEP 0 — Save all newly selected chemicals/fertilizers before building models
            val selectedProducts = viewModel.selectedProductsLiveData.value
            val chemRepo = viewModel.chemicalRepository
            val rateMap = viewModel.rateMapLiveData

            if (selectedProducts != null) {
                for (chem in selectedProducts) {
                    // A product counts as already stored when a summary is found under its
                    // manufacturer string; only products with no stored summary are saved.
                    val existing = chemRepo.chemicalDao.loadSummary(chem.manufacturer.orEmpty())
                    if (existing == null) {
                        // Products that have no resource to copy from are skipped and left
                        // unsaved.
                        val resource = chem.resource ?: continue
                        val dbEntity = ChemicalEntity().apply {
                            updateWith(resource as Chemical)
                            orgId = viewModel.organizationId
                            // This must run before serverId is cleared on the next lines, because
                            // it copies the server id that updateWith just set. The entity is then
                            // stored as a new local record under a fresh random id.
                            referenceId = serverId
                            id = UUID.randomUUID().toString()
                            serverId = null
                        }
                        // A null result means the save failed; in that case no rate entry is
                        // repointed.
                        val saved = chemRepo.createChemical(dbEntity, ChemicalMapper.toChemical(dbEntity))
                        if (saved != null) {
                            // In each field's rate list, only the first entry whose entityServerId
                            // equals the product name is updated. It takes the saved server id and
                            // category.
                            rateMap.value?.values?.forEach { lineItems ->
                                lineItems.find { it.entityServerId == chem.name }?.apply {
                                    entityServerId = saved.serverId
                                    type = saved.category
                                }
                            }
                        }
                    }
                }
            }

            val organization = getApplication<MyOperationApplication>().currentOrg
            // If any of these selections is missing, the method returns silently without posting
            // submitResult or isSubmitting.
            val fieldList = fieldEntriesLiveData.value ?: return
            val planTabList = planTabs.value ?: return
            // A missing rate map is treated as no rates at all, not as an error.
            val parameters = rateMapLiveData.value ?: emptyMap()
            val workType = workTypeLiveData.value ?: return
            val year = yearLiveData.value ?: return
            isSubmitting.postValue(false)

            // all stops at the first unresolved entry, so later entries are not resolved and no
            // further varieties are saved. An empty rate list passes.
            val allResolved = parameters.values.flatten().all { it.isResolved(organization.id) }
            if (!allResolved) {
                isSubmitting.postValue(true)
                errorBanner.postValue(
                    ConsumableValue(
                        BannerMessage(
                            MessageType.ERROR,
                            getApplication<MyOperationApplication>().getString(R.string.COULD_NOT_RECORD_WORK)
                        )
                    )
                )
                submitResult.postValue(true)
                return
            }

            // Gets one entry per selected field, in field order.
            val shareResources = mutableListOf<ZalmeLorWithAssignments>()

            for (fieldObject in fieldList) {
                val shareResource = ZalmeLorWithAssignments()
                val zalmeLor = ZalmeLor()
                // An edited definition keeps its local id too, so its stored copy is updated, not doubled.
                zalmeLorLiveData.value?.zalmeLorEntity?.zalmeLor?.let { zalmeLor.uuid = it.uuid }
                zalmeLor.orgId = organization.id

                // Either id may be null if the field or its active boundary has no server id.
                zalmeLor.location = WorkLocation(
                    fieldObject.field?.serverId,
                    fieldObject.activeBoundary?.serverId
                )

                // Keeps only tabs that have a definition, a field or at least one item. The tab
                // list is the same for every field, so each field gets the same set.
                val pwaPlanTabsFiltered =
                    planTabList.filter {
                        (it.selectedDefinition != null) || (it.selectedField != null) || it.items.isNotEmpty()
                    }

                // Each tab gets a new random assignment id for every field. The tab's items are
                // linked to it as implements, and items without a server id get an empty string.
                val pwaListWithImplements = pwaPlanTabsFiltered.map { planTab ->
                    val assignmentId = UUID.randomUUID().toString()
                    val workAssignment = PlanWorkAssignmentEntity(
                        assignmentId,
                        zalmeLor.uuid,
                        planTab.selectedDefinition?.serverId,
                        planTab.selectedField?.serverId
                    )
                    // These mirror the definition and field ids that were already passed to the
                    // constructor.
                    workAssignment.operatorServerId = planTab.selectedDefinition?.serverId
                    workAssignment.machineServerId = planTab.selectedField?.serverId
                    PlanWorkAssignmentWithImplements(
                        workAssignment,
                        planTab.items.map { PlanWorkAssignmentImplementEntity(assignmentId, it.serverId.orEmpty()) }
                    )
                }

                shareResource.workAssignments = pwaListWithImplements


                // Rates are keyed by field server id. A field with no rates still gets an
                // operation for the selected work type, but with no inputs.
                val labelList = parameters[fieldObject.field?.serverId] ?: emptyList()

                // The selected work type first, then the rates' work types from last to first
                val workTypeList: List<WorkType> = mutableSetOf(workType).apply {
                    // The set keeps insertion order and ignores duplicates. For example, a
                    // selected SEEDING with rates typed APPLICATION, SEEDING, TILLAGE gives
                    // SEEDING, TILLAGE, APPLICATION.
                    for (label in labelList.asReversed()) {
                        add(label.workType)
                    }
                }.toList()
                zalmeLor.instructions = instructionsLiveData.value
                zalmeLor.workOrder = workOrderLiveData.value
                // Builds one operation for each work type, each holding only the rates of that
                // type.
                zalmeLor.operations = workTypeList.map { wt ->
                    OperationSetup().apply {
                        operationType = DefinedType().apply {
                            representationDomainId = "dtOperationClass"
                            instanceDomainId = wt.dtiWorkType
                        }
                        // A rate becomes an input only if it has an entity, a rate value or a
                        // prescription file.
                        operationInputs = labelList.filter { it.workType == wt }
                            .filter { it.entityServerId != null || it.rate != null || it.file != null }
                            .mapNotNull { label ->
                                OperationInput().apply {
                                    inputType = label.type
                                    inputRef = label.entityServerId

                                    var target: TargetValue? = null

                                    // A target is built only for rates with a file or a rate
                                    // value. An input that refers only to an entity carries no
                                    // target.
                                    if (label.file != null || label.rate != null) {
                                        target = TargetValue().apply {
                                            uom = label.unit.unitOfMeasure
                                            // Harvest operations always use the seed-rate target
                                            // representation; every other type uses the rate
                                            // unit's own representation id.
                                            valueRepresentationId = if (wt == WorkType.HARVEST) {
                                                "vrSeedRateSeedsTarget"
                                            } else {
                                                label.unit.vrId
                                            }
                                        }
                                    }

                                    // A file attaches the target and records the prescription file
                                    // id.
                                    label.file?.let {
                                        targetValue = target
                                        prescriptionFileServerId = it.id
                                    }

                                    // A rate value fills in the same target object. When a rate
                                    // has both a file and a rate value, one target carries the
                                    // value.
                                    label.rate?.let {
                                        target?.value = it.toDouble()
                                        targetValue = target
                                    }
                                }
                            }

                        // Seeding and harvest operations get an extra CROP input when a crop is
                        // selected. Its reference is the stored crop-type setting id, which may be
                        // null if no setting is found.
                        if ((wt == WorkType.SEEDING || wt == WorkType.HARVEST) && operationInputs != null) {
                            val selectedCrop = cropTypeLiveData.value
                            if (selectedCrop != null) {
                                operationInputs = operationInputs.orEmpty() + OperationInput().apply {
                                    inputType = "CROP"
                                    inputRef = getApplication<MyOperationApplication>().database.cropTypeDao().findSetting(selectedCrop)?.id
                                }
                            }
                        }
                    }
                }

                // The record's work type is always the selected one, even when its operations
                // include other types taken from the rates.
                zalmeLor.workTypeId = workType.dtiWorkType
                zalmeLor.year = year

                // Uses the names of this field's labels, with null names dropped.
                zalmeLor.guidanceUris =
                    fieldLabelsLiveData.value?.get(fieldObject.field?.serverId)?.mapNotNull { it?.name } ?: emptyList()

                // When the edited definition has no erid, or nothing is being edited, the record's
                // own uuid is used; otherwise the existing erid is kept.
                if (zalmeLorLiveData.value?.zalmeLorEntity?.zalmeLor?.erid.isNullOrBlank()) {
                    zalmeLor.erid = zalmeLor.uuid
                } else {
                    zalmeLor.erid =
                        zalmeLorLiveData.value?.zalmeLorEntity?.zalmeLor?.erid
                }

                shareResource.zalmeLor = zalmeLor
                shareResources.add(shareResource)
            }

            // Starts true, so the edit path reports success if there is no record to update.
            var isSuccess = true
            // A blank work order name means new plans are created; any other value means the
            // existing definition is edited.
            if (workOrderNameLiveData.value.isNullOrBlank()) {
                // POST work plans
                if (shareResources.isEmpty()) {
                    isSubmitting.postValue(true)
                    submitResult.postValue(true)
                    return
                }
                // Every record got its org id from the current organization, so the first one
                // stands for all of them.
                val orgId = shareResources.first().zalmeLor.orgId
                val plannedWorkSyncer = zalmeLorRepository.upSyncer
                val changeRequestDao = plannedWorkSyncer.localStore
                val workPlans = shareResources.map { plannedWorkSyncer.buildWorkPlan(it, orgId) }
                val workPlansBulk = WorkPlansBulk(workPlans)
                try {
                    val response =
                        plannedWorkSyncer.workPlanService.createWorkPlansBulk(orgId, workPlansBulk).execute()
                    isSuccess = response.isSuccessful
                    if (response.isSuccessful) {
                        // All built records are stored as change requests before the response body
                        // is read.
                        changeRequestDao.insertChangeRequests(shareResources.map { it.zalmeLor })
                        val savedPlans = response.body()?.data
                            ?.mapIndexed { i, plan -> shareResources[i].also { ZalmeLorWithAssignments.updateAssignments(it, plan) } }
                        savedPlans?.forEach {
                            // Records that come back with no execution summary get a fresh one
                            // with transfer status NOT_SENT.
                            if (it.zalmeLor.executionSummary == null) {
                                it.zalmeLor.executionSummary = ZalmeLorExecutionSummary()
                                it.zalmeLor.executionSummary?.workPlanTransferStatus = "NOT_SENT"
                            }
                        }
                        // After storing the change requests, the run re-syncs them with the
                        // updated records, then stores their assignments and implements.
                        changeRequestDao.syncChangeRequests(
                            savedPlans?.map { it.zalmeLor } ?: emptyList()
                        )
                        plannedWorkSyncer.localWorkStore.insertTags(
                            savedPlans?.flatMap { it.workAssignments }?.map { it.planWorkAssignment } ?: emptyList()
                        )
                        plannedWorkSyncer.implementStore.insertPrescriptions(
                            savedPlans?.flatMap { it.workAssignments }
                                ?.flatMap { it.planWorkImplements } ?: emptyList()
                        )
                    } else {
                        // The server's error body is read once and logged, then the failure banner
                        // below is shown.
                        val errorResponse: ResponseBody? = response.errorBody()
                        AppLogger.logError(
                            "q", "Error creating work plan: " + errorResponse?.string())
                    }
                } catch (e: IOException) {
                    isSuccess = false
                    AppLogger.logInfoWithException(
                        "q",
                        "Error creating work plan: ",
                        e
                    )
                }
            } else {
                // When editing, only the first field's record is passed to the repository, and its
                // result decides success.
                shareResources.firstOrNull()?.let {
                    isSuccess =
                        zalmeLorRepository.update(it)
                }
            }




            // Posted on both outcomes once a request or update has been tried.
            isSubmitting.postValue(true)
            if (isSuccess) {
                // Analytics get the number of fields, and the number of varieties and products
                // when there are any, each as a string.
                val planBundle = Bundle()
                planBundle.putString(
                    "PLAN_NUMBER_OF_SELECTED_FIELDS",
                    fieldList.size.toString()
                )
                getApplication<MyOperationApplication>().analytics?.logEvent(
                    planBundle,
                    "PLAN_NUMBER_OF_FIELDS"
                )
                val varietySelections = varietySelectionsLiveData.value
                if (varietySelections?.isNotEmpty() == true) {
                    val variationPlanBundle = Bundle()
                    variationPlanBundle.putString(
                        "PLAN_NUMBER_OF_SELECTED_VARIETIES",
                        varietySelections.size.toString()
                    )
                    getApplication<MyOperationApplication>().analytics?.logEvent(
                        variationPlanBundle,
                        "PLAN_NUMBER_OF_VARIETIES"
                    )
                }
                val products = selectedProductsLiveData.value
                if (products?.isNotEmpty() == true) {
                    val productBundle = Bundle()
                    productBundle.putString(
                        "PLAN_NUMBER_OF_SELECTED_PRODUCTS",
                        products.size.toString()
                    )
                    getApplication<MyOperationApplication>().analytics?.logEvent(
                        productBundle,
                        "PLAN_NUMBER_OF_PRODUCTS"
                    )
                }

                // After success, the remembered selection for the application work type is removed
                // from the lastSelectedItemPrefs preferences.
                successEvent.postValue(ConsumableValue(true))
                AppSettings.getInstance().fetchSharedPreferences("lastSelectedItemPrefs").edit()
                    .remove(WorkType.APPLICATION.workName).apply()
            } else {
                // The error text repeats the work order name test, so it matches whether a create
                // or an edit failed.
                submitResult.postValue(true)
                errorBanner.postValue(
                    ConsumableValue(
                        BannerMessage(
                            MessageType.ERROR,
                            getApplication<MyOperationApplication>().getString(
                                if (workOrderNameLiveData.value.isNullOrBlank()) {
                                    R.string.IWP_ERROR_OCCURRED_CREATING_WORK_DEF
                                } else {
                                    R.string.IWP_ERROR_OCCURRED_EDITING_WORK_DEF
                                }
                            )
                        )
                    )
                )
            }
        }
    }

    // Makes sure the rate's entity has a server id, saving a variety first when needed;
    // false when it can't be resolved.
    private fun PlannedWorkRateModel.isResolved(orgId: String): Boolean {
        // Ids with the serverId: prefix come from the server. For varieties, the entry is resolved
        // if the org already holds the variety or if saving it returns an id; other types with
        // this prefix pass without any change.
        if (entityLocalId?.startsWith("serverId:") == true) {
            return if (type == "VARIETY") {
                // A variety entry with no Variety model attached is treated as resolved.
                val resource = v3Model as? Variety ?: return true
                val serverId = resource.id
                if (viewModel.varietyRepository.varietyDao.hasOrder(orgId, serverId)) {
                    return true
                }
                val savedVariety = viewModel.varietyRepository.saveVariety(orgId, resource)
                // True only when the save returned an id, which then becomes the entry's server
                // id.
                savedVariety?.let { entityServerId = it } != null
            } else {
                true
            }
        }
        if (entityServerId != null) {
            return true
        }
        return when (type) {
            "CHEMICAL",
            "FERTILIZER" -> {
                // Chemicals and fertilizers are looked up by local id. A missing local id, stored
                // record or server id all make the entry unresolved.
                val chemicalEntity = viewModel.chemicalRepository.chemicalDao.loadSummary(entityLocalId ?: return false) ?: return false
                val serverId = chemicalEntity.serverId ?: return false
                entityServerId = serverId
                true
            }
            "VARIETY" -> {
                // A variety with no local id passes. A variety with a local id needs a stored
                // record that has a server id.
                val localId = entityLocalId ?: return true
                val varietyEntity = viewModel.varietyRepository.varietyDao.findOrder(localId) ?: return false
                val serverId = varietyEntity.serverId ?: return false
                entityServerId = serverId
                true
            }
            "TANK_MIX" -> {
                // A tank mix uses its stored record's uuid as the server id.
                val lorneTroEntity = viewModel.lorneTroRepository.lorneTroDao.loadWork(entityLocalId ?: return false) ?: return false
                val uuid = lorneTroEntity.uuid ?: return false
                entityServerId = uuid
                true
            }
            else -> true
        }
    }
}
