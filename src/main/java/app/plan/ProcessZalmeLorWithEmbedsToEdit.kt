/*
 * Loads a saved plan, with its embedded field, operations and work assignments, into this view
 * model's editing state. It first posts the work type, year, instructions and work order. It then
 * walks every operation input, splitting references into chemical or tank-mix products and
 * varieties, and gathers prescription files by input type. Those references are resolved through
 * the DAOs into drafts, and each draft takes its file through takePrescriptionFor. Work
 * assignments refill workTypeSelections, and guidance lines for the location's field are loaded in
 * guidanceUris order. Every output is queued before workLoadState.loaded is set.
 */
package app.plan

import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import com.wellatec.myoperations.data.pojo.ChemicalMaterialClassification
import com.wellatec.myoperations.data.pojo.ZalmeLorWithEmbeds
import kotlinx.coroutines.CoroutineScope
import app.viewmodel.mapping.ChemicalProductDraft
import app.viewmodel.mapping.PlanTabDraft
import app.viewmodel.mapping.ProductModel
import app.model.ChemicalEntity
import app.model.FileEntity
import app.model.MachineEntity
import app.model.MachineInfo
import app.model.LorneTroEntity
import app.repository.ImplementRepository
import app.repository.IndexOrderComparator
import machine.status.WorkType
import java.util.ArrayList

internal suspend fun WorkPlanViewModel.processZalmeLorWithEmbedsToEdit(
    scope: CoroutineScope,
    zalmeLorEntity: ZalmeLorWithEmbeds
) {
    val application = getApplication<MyOperationApplication>()
    val orgId = application.getCurrentOrg()
    //  WorkType
    val workTypeId = zalmeLorEntity.zalmeLorEntity?.zalmeLor?.workTypeId
    // The resulting work type is checked again below to switch on the tillage prescription
    // handling and the tillage draft.
    val workType = WorkType.fromDtiWorkType(workTypeId)
    this.workTypeLiveData.postValue(workType)

    // field
    val fieldEntity = zalmeLorEntity.field
    // This selection applies only when the field has a server id, and the location's field id
    // further down replaces it when present.
    fieldEntity?.serverId?.let { sId ->
        selectedFieldIds.value = setOf(sId)
    }

    // year
    zalmeLorYear.postValue(zalmeLorEntity.zalmeLorEntity?.zalmeLor?.year)

    // instructions
    instructions.postValue(zalmeLorEntity.zalmeLorEntity?.zalmeLor?.instructions ?: "")
    // work order info
    workOrder.postValue(zalmeLorEntity.zalmeLorEntity?.zalmeLor?.workOrder ?: "")

    //chemicals and varieties
    val chemicalProductIds = mutableListOf<ProductModel>()
    val varietyIds = mutableListOf<String>()
    // Maps each input type to (inputRef, file) pairs, and takePrescriptionFor later searches that
    // list by the draft's name.
    val prescriptionsForInput = mutableMapOf<String, ArrayList<Pair<String, FileEntity>>>()
    // This is a var because the loop below overwrites it, so the last matching tillage file found
    // is the one kept.
    var prescriptionForTillage : FileEntity? = null
    zalmeLorEntity.zalmeLorEntity?.zalmeLor?.operations?.forEach { operationSetup ->
        operationSetup.operationInputs?.forEach { operationInput ->
            val added = if (operationInput.inputRef != null) {
                // Input types outside these five cases are still checked for a prescription below,
                // but are added to neither list.
                when (operationInput.inputType) {
                    "FERTILIZER", "CHEMICAL" -> chemicalProductIds.add(ProductModel(operationInput.inputRef!!))
                    "TANK_MIX" -> chemicalProductIds.add(ProductModel(operationInput.inputRef!!, true))
                    "VARIETY" -> varietyIds.add(operationInput.inputRef!!)
                    "CROP" -> {
                        // crop type
                        val cropType = application.database.cropTypeDao().resolveName(operationInput.inputRef!!)
                        cropInputRef.postValue(operationInput.inputRef)
                        selectedCropName.postValue(cropType ?: "")
                    }
                }
                // This let chain is the last expression of the branch, so added is non-null only
                // when a prescription file was found and its pair stored. In every other case it
                // is null.
                val prescriptionId = operationInput.prescriptionFileServerId
                prescriptionId?.let { safeId ->
                    prescriptionRepository.prescriptionDao.findItem(orgId.id, safeId)?.let {
                        // The list for a type is created the first time one of its prescriptions
                        // is found, and later inputs of that type add to it.
                        if (prescriptionsForInput.containsKey(operationInput.inputType).not()) {
                            prescriptionsForInput.put(operationInput.inputType ?: "", arrayListOf())
                        }
                        prescriptionsForInput[operationInput.inputType]?.add(Pair(operationInput.inputRef!!, it))
                    }
                }


            } else {
                null
            }
            // check tillage input files of inputs whose prescription was not stored above
            if (workType == WorkType.TILLAGE && added == null) {
                operationInput.prescriptionFileServerId?.let { safeId ->
                    prescriptionRepository.prescriptionDao.findItem(orgId.id, safeId)?.let {
                        prescriptionForTillage = it
                    }
                }
            }

        }
    }

    // The tillage draft is posted even when no file was found, and its file is then null.
    if (workType == WorkType.TILLAGE) {
        val finalPrescription = ChemicalProductDraft().apply {
            description =
                application.getString(R.string.IWP_TILLAGE_DEPTH_LABEL)
            category = "tillage"
            file = prescriptionForTillage
        }
        tillageDraftLiveData.postValue(finalPrescription)
    }

    // set varieties loaded form db.
    val varieties = application.currentOrgLiveData.value?.id?.let { currentOrganizationID ->
        varietyIds.mapNotNull { varietyRepository.varietyDao.getOrderLine(currentOrganizationID, it) }
    } ?: arrayListOf()
    varieties.let {
        val finalVarieties = it.map { v ->
            ChemicalProductDraft().apply {
                name = v.serverId
                description = v.name
                category="VARIETY"
                // The variety's serverId, set as name, selects its pair from the VARIETY
                // prescriptions.
                file = this@processZalmeLorWithEmbedsToEdit.takePrescriptionFor(prescriptionsForInput["VARIETY"], name)
            }
        }.toMutableList()
        varietyDraftsLiveData.postValue(finalVarieties)
    }


    // set chemicals loaded form db.
    val products = application.currentOrgLiveData.value?.id?.let { currentOrganizationID ->
        chemicalProductIds.mapNotNull { productModel ->
            if (productModel.lorneTro) {
                // Tank-mix references resolve through lorneTroDao and the others through
                // chemicalDao. Any reference with no row is left out of products.
                lorneTroRepository.lorneTroDao.loadWorkStatus(currentOrganizationID, productModel.productId)
            } else {
                chemicalRepository.chemicalDao.loadSummaryByKey(currentOrganizationID, productModel.productId)
            }
        }
    } ?: arrayListOf()
    products.let {
        val newChemicalDrafts = it.map { product ->
            ChemicalProductDraft().apply {

                if (product is ChemicalEntity) {
                    name = product.serverId
                    description = product.name
                    category = product.category
                    // The lookup key is the chemical's own category, assigned just above, not a
                    // fixed input type.
                    file = this@processZalmeLorWithEmbedsToEdit.takePrescriptionFor(prescriptionsForInput[category], name)
                    // valueOf throws for a non-empty value that is not a
                    // ChemicalMaterialClassification constant. Empty values leave classification
                    // unset.
                    product.materialClassification?.takeIf { s -> s.isEmpty().not() }
                        ?.let { materialClassification ->
                            classification = ChemicalMaterialClassification.valueOf(product.materialClassification!!)
                        }
                } else if (product is LorneTroEntity) {
                    name = product.uuid
                    description = product.name
                    category = "TANK_MIX"
                    file = this@processZalmeLorWithEmbedsToEdit.takePrescriptionFor(prescriptionsForInput["TANK_MIX"], name)
                    v3Model = product.solutionRate

                    // The classification also goes through valueOf and must be a constant name when
                    // non-empty.
                    product.materialClassification
                        ?.takeIf { s -> s.isEmpty().not() }
                        ?.let { materialClassification ->
                            classification = ChemicalMaterialClassification.valueOf(materialClassification)
                        }
                }


            }
        }.toMutableList()
        chemicalDraftsLiveData.postValue(newChemicalDrafts)
    }


    // work assignments
    val selectionsFromUI = workTypeSelections
    // The shared collection is cleared in place and refilled, so the same instance is posted
    // below.
    selectionsFromUI.clear()
    zalmeLorEntity.zalmeLorEntity?.workAssignments?.forEach { assignment ->
        val selection = PlanTabDraft(null).apply {
            // The assignment's operatorServerId selects the operator and its machineServerId the machine.
            val planOperator = assignment.planWorkAssignment.operatorServerId
            planOperator?.let { id ->
                selectedDefinition = operatorRepository.operatorDao.findDocument(orgId.id, id)
            }
            // The assignment's machine is looked up in machineDao and stored as selectedField.
            val planField = assignment.planWorkAssignment.machineServerId
            planField?.let { id ->
                val orgId = (application as MyOperationApplication).getCurrentOrg().id
                selectedField =  machinesRepository.machineDao.findMachine(orgId, id)
            }
            val machineItems = mutableListOf<MachineInfo>()
            assignment.planWorkImplements.forEach { implementPlan ->
                val orgId = (application as MyOperationApplication).getCurrentOrg().id
                val serverId = implementPlan.implementServerId
                // An implement id not found in implementDao falls back to a machine row mapped to
                // MachineInfo. An id found in neither table is skipped.
                val machine = implementRepository.implementDao.getImplement(orgId, serverId) ?: run {
                    machinesRepository.machineDao.findMachine(orgId, serverId)?.let { ImplementRepository.mapFromMachineEntity(it) }
                }

                machine
                    ?.let { machineItems.add(machine) }
            }
            items = machineItems

        }
        selectionsFromUI.add(selection)
    }
    // postValue calls made before the main thread runs are merged, so observers may receive only
    // the second value, which is the refilled list.
    selectionsLiveData.postValue(listOf())
    selectionsLiveData.postValue(selectionsFromUI)



    // guidance lines
    val guidancePathByField = mutableMapOf<String, List<Any?>>()
    // When the location names a field, this replaces the selection taken from the embedded field.
    zalmeLorEntity.zalmeLorEntity?.zalmeLor?.location?.fieldServerId?.let { newId->
        selectedFieldIds.value = setOf(newId)

        fieldsRepository.fieldDao.loadConfig(orgId.id, newId)?.let {
            val listIds = zalmeLorEntity.zalmeLorEntity?.zalmeLor?.guidanceUris ?: listOf()
            // Lines are sorted to follow guidanceUris order, so uris [b, a] list b's line first.
            // The key falls back to "" when the field has no serverId.
            guidancePathByField.put(it.serverId ?: "", guidanceLineRepository.guidanceLineDao.queryWorkDefinitions(orgId.id, listIds).sortedWith(
                IndexOrderComparator(listIds)))
        }

    }

    // The map stays empty when the location has no field id or the field config is not found.
    guidanceLinesByField.postValue(guidancePathByField)

    // Marked loaded last, after every other value has been queued.
    workLoadState.loaded = true
}
