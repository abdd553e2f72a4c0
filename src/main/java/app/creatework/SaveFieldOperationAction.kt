/*
 * Builds a FieldOperation from the rate entry view model's current selections and posts it for
 * saving. A save runs only with a network connection and a non-null work type. For an application
 * whose tank-mix detail has no org unique id, it attaches an observer to that detail's status and
 * stops. Otherwise it checks the form and builds one measurement for the work type, plus a product
 * reference, a machine type and a crop name. It then saves a new variety if one is needed, posts
 * the operation and launches the auto-fill task on the IO dispatcher.
 */
package app.creatework

import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.wellatec.api.axiom.generated.v3.EventMeasurement
import com.wellatec.api.axiom.generated.v3.FieldOperation
import com.wellatec.api.axiom.generated.v3.FieldOperationMeasurement
import com.wellatec.api.axiom.generated.v3.Product
import com.wellatec.api.axiom.generated.v3.ProductTotal
import com.wellatec.api.axiom.generated.v3.Variety
import com.wellatec.api.axiom.generated.v3.VarietyTotal
import app.links.LinkUtils
import com.wellatec.myoperations.R
import com.wellatec.myoperations.utility.ConnectivityUtils
import com.wellatec.myoperations.utility.ConsumableValue
import com.wellatec.myoperations.utility.UnitOfMeasureUtils
import kotlinx.coroutines.launch
import machine.status.WorkType
import org.joda.time.DateTimeZone

class SaveFieldOperationAction(private val viewModel: RateEntryViewModel) {

    fun saveFieldOperation() {
        val application = viewModel.application
        val connected = ConnectivityUtils.isNetworkConnected(application)
        // When offline, only a one-shot message is raised, and neither fieldOperation nor
        // doneEvent changes.
        if (!connected) {
            viewModel.messageEvent.value = ConsumableValue(R.string.ERROR_SAVE_COMPLETED_WORK_NO_INTERNET)
            return
        }

        // A null workType makes the whole save a no-op through the elvis return at the end.
        viewModel.workType?.let { workType ->

            val selectedMaterialDetail = viewModel.materialDetail
            val detail = selectedMaterialDetail.value
            // A tank mix without an org id is loaded first; saving continues from its observer
            if (workType == WorkType.APPLICATION && detail != null && detail.orgUniqueId == null) {
                val uuid = selectedMaterialDetail.value?.uuid
                if (uuid != null) {
                    // The status source is added to dialogEvent, so SourceObserver runs only while
                    // dialogEvent itself has an active observer.
                    val madeDirtyWhileSaving = viewModel.lorneTroRepository.lorneTroDao
                    val materialDetailSource = madeDirtyWhileSaving.observeWorkStatus(uuid)
                    viewModel.dialogEvent.addSource(
                        materialDetailSource,
                        Observer(SourceObserver(viewModel, materialDetailSource))
                    )
                }
                // This returns whether or not a uuid was found, so no operation is built in this
                // pass; with a null uuid nothing is attached either.
                return
            }

            val selectedMaterial = viewModel.materialSelection
            val selectedVariety = viewModel.varietySelection
            val field = viewModel.selectedField.value?.field
            // A missing field or an incomplete form emits doneEvent instead of building anything.
            if (field == null || !RateEntryViewModel.isFormComplete(viewModel)) {
                viewModel.doneEvent.value = Unit
                return
            } else {
                val baseUrl = application.platformRetrofit.baseUrl()
                val dateTime = viewModel.selectedDate
                // Combines the chosen date with the chosen local time and then shows that instant
                // in UTC; for example, 14:00 in a zone two hours ahead of UTC becomes 12:00 UTC.
                val dateTime3 = dateTime.toDateTime(viewModel.selectedLocalTime).withZone(DateTimeZone.UTC)
                // The crop season comes from the selected local date, not from the UTC-shifted
                // instant, so a time near midnight on a year boundary keeps the local year.
                val cropSelected = viewModel.selectedDate.year.toString()
                val serverName = workType.workName
                val selectedEquipment = viewModel.equipmentType
                val workTypeToRates = viewModel.rateByWork
                val rateString = workTypeToRates.get(workType)

                // A missing or non-numeric rate string becomes 0.0; for example, "12.5" gives 12.5
                // and "abc" gives 0.0.
                val rate = rateString?.toDoubleOrNull() ?: 0.0

                val unitSelection = viewModel.unitByWork
                val unitPojo = unitSelection.get(workType)
                val unitOfMeasure = unitPojo?.unitOfMeasure ?: ""
                // This stays null only for APPLICATION with no material selected, and then the
                // operation carries no measurement.
                var fieldOperationMeasurement: FieldOperationMeasurement? = null

                when (workType) {
                    WorkType.HARVEST -> {
                        fieldOperationMeasurement = FieldOperationMeasurement()
                        fieldOperationMeasurement.measurementName = "HarvestYieldResult"
                        val varietyTotals = fieldOperationMeasurement.varietyTotals
                        val varietyTotalPojo = VarietyTotal()
                        val varietySelectionVal = selectedVariety.value
                        varietyTotalPojo.name = varietySelectionVal?.name
                        val varietySelectionVal2 = selectedVariety.value
                        varietyTotalPojo.varietyId = varietySelectionVal2?.id
                        // The equipment id decides which fields hold the rate. Specialty
                        // harvesters record yield in the chosen unit. Combines and SPFH harvesters
                        // record wet mass or bushel yield, plus moisture. Any other equipment adds
                        // a variety total with only a name and an id.
                        if (selectedEquipment == "specialtyharvester") {
                            val eventMeasurementPojo = EventMeasurement()
                            eventMeasurementPojo.value = rate
                            eventMeasurementPojo.unitId = unitOfMeasure
                            varietyTotalPojo.yield = eventMeasurementPojo
                        } else if (selectedEquipment == "spfhharvester" || selectedEquipment == "combine") {
                            val selectedIndex = viewModel.selectedIndex
                            // When the bushels option is selected, the chosen unit is ignored and
                            // the fixed bushel unit from UnitOfMeasureUtils is used.
                            if (selectedIndex != R.string.YIELD_BUSHELS) {
                                val wetMassEvent = EventMeasurement()
                                wetMassEvent.value = rate
                                wetMassEvent.unitId = unitOfMeasure
                                varietyTotalPojo.wetMass = wetMassEvent
                            } else {
                                val yieldEvent = EventMeasurement()
                                yieldEvent.value = rate
                                yieldEvent.unitId = UnitOfMeasureUtils.bushelsOnePerHecPerMinFocus.unitOfMeasure
                                varietyTotalPojo.yield = yieldEvent
                            }
                            val moistureEvent = EventMeasurement()
                            val typedText = viewModel.typedText
                            val moistureValue = if (!typedText.isNullOrEmpty()) viewModel.typedText?.toDouble() else 0.0
                            moistureEvent.value = moistureValue
                            // Moisture is always sent in the percent unit, whatever rate unit is
                            // selected.
                            moistureEvent.unitId = "prcnt"
                            varietyTotalPojo.averageMoisture = moistureEvent
                        }
                        varietyTotals.add(varietyTotalPojo)
                    }
                    WorkType.APPLICATION -> {
                        // Without a selected material, an application gets no measurement at all.
                        if (selectedMaterial.value != null) {
                            fieldOperationMeasurement = FieldOperationMeasurement()
                            fieldOperationMeasurement.measurementName = "ApplicationRateResult"
                            val productTotals = fieldOperationMeasurement.productTotals
                            val productTotalPojo = ProductTotal()
                            val materialSelectionVal = selectedMaterial.value
                            productTotalPojo.name = materialSelectionVal?.name
                            val materialSelectionVal2 = selectedMaterial.value
                            productTotalPojo.productId = materialSelectionVal2?.serverId
                            val materialSelectionVal3 = selectedMaterial.value
                            productTotalPojo.isCarrier = materialSelectionVal3?.carrier

                            val averageMaterialEvent = EventMeasurement()
                            averageMaterialEvent.value = rate
                            averageMaterialEvent.unitId = unitOfMeasure

                            productTotalPojo.averageMaterial = averageMaterialEvent
                            productTotals.add(productTotalPojo)
                        }
                    }
                    WorkType.SEEDING -> {
                        fieldOperationMeasurement = FieldOperationMeasurement()
                        fieldOperationMeasurement.measurementName = "SeedingVarietiesResult"
                        val varietyTotals = fieldOperationMeasurement.varietyTotals
                        val varietyTotalPojo = VarietyTotal()
                        val varietySelectionVal = selectedVariety.value
                        varietyTotalPojo.name = varietySelectionVal?.name

                        val varietySelectionVal2 = selectedVariety.value
                        varietyTotalPojo.varietyId = varietySelectionVal2?.id

                        val averageMaterialEvent = EventMeasurement()
                        averageMaterialEvent.value = rate
                        averageMaterialEvent.unitId = unitOfMeasure

                        varietyTotalPojo.averageMaterial = averageMaterialEvent
                        varietyTotals.add(varietyTotalPojo)
                    }
                    WorkType.TILLAGE -> {
                        fieldOperationMeasurement = FieldOperationMeasurement()
                        fieldOperationMeasurement.measurementName = "TillageDepthResult"
                        val averageDepthEvent = EventMeasurement()
                        averageDepthEvent.value = rate
                        averageDepthEvent.unitId = unitOfMeasure
                        // Tillage records the rate as an average depth and adds no product or
                        // variety totals.
                        fieldOperationMeasurement.averageDepth = averageDepthEvent
                    }
                    // These two work types end the save with an exception instead of posting
                    // anything.
                    WorkType.CONTRIBUTED -> throw RuntimeException("Recording Contributed Work type is not supported")
                    WorkType.NONE -> throw RuntimeException("Must supply a work type!")
                }

                // A tank mix is referenced by its org unique id, and lorneTro is set to true.
                var productPojo = if (workType == WorkType.APPLICATION && selectedMaterialDetail.value != null) {
                    // Any detail that reaches this point has a non-null orgUniqueId, because the
                    // APPLICATION case with a null id returned earlier.
                    Product().run {
                        val materialDetailVal = selectedMaterialDetail.value
                        if (materialDetailVal != null) {
                            guid = materialDetailVal.orgUniqueId
                            isLorneTro = true
                        }
                        this
                    }
                } else {
                    null
                }

                // Maps equipment ids to server machine-type names; for example, "spfhharvester"
                // becomes "SPFH". Unknown equipment, null equipment or non-harvest work gives
                // null.
                var adaptMachineType = if (workType == WorkType.HARVEST && selectedEquipment != null) {
                    when (selectedEquipment) {
                        "combine" -> "Combine"
                        "specialtyharvester" -> "SpecialtyCrop"
                        "spfhharvester" -> "SPFH"
                        else -> null
                    }
                } else {
                    null
                }

                // Only seeding and harvest carry a crop name, and it is taken from the selected
                // variety.
                var cropName = if (workType == WorkType.SEEDING || workType == WorkType.HARVEST) {
                    val varietySelectionVal = selectedVariety.value
                    varietySelectionVal?.cropName
                } else {
                    null
                }

                if (selectedMaterial.value != null) {
                    // The org chemical save runs as its own coroutine on the IO dispatcher; the
                    // operation below is posted without waiting for it.
                    viewModel.viewModelScope.launch(viewModel.dispatcherProvider.io()) { SaveOrgChemicalTask(viewModel).run() }
                }

                val varietyEntity = selectedVariety.value
                val orgId = field.organizationId
                if (varietyEntity != null) {
                    val serverId = varietyEntity.serverId ?: ""
                    val varietyRepository = viewModel.varietyRepository
                    val varietyDao = varietyRepository.varietyDao
                    // A variety that has no order for this org is saved first. The server id
                    // returned replaces the entity's own, so the measurement below refers to the
                    // saved variety.
                    if (!varietyDao.hasOrder(orgId, serverId)) {
                        val varietyPojo = Variety()
                        varietyPojo.id = varietyEntity.serverId
                        varietyPojo.name = varietyEntity.name
                        varietyPojo.companyName = varietyEntity.companyName
                        varietyPojo.archived = varietyEntity.archived
                        varietyPojo.referenceId = varietyEntity.referenceId
                        varietyPojo.cropName = varietyEntity.cropName
                        val varietySave = varietyRepository.saveVariety(orgId, varietyPojo)
                        varietyEntity.serverId = varietySave
                    }
                    // This overwrites the variety id set in the harvest or seeding branch. Other
                    // work types have no variety totals, so the ?. chain stops at firstOrNull and
                    // nothing is written.
                    fieldOperationMeasurement?.varietyTotals?.firstOrNull()?.varietyId = varietyEntity.serverId
                }

                // Links are built by plain concatenation, so the base URL must end with a slash;
                // for example, org 42 and field server id 7 give base +
                // "organizations/42/fields/7".
                val organizationUrl = baseUrl.toString() + "organizations/" + orgId
                val fieldUrl = baseUrl.toString() + "organizations/" + orgId + "/fields/" + field.serverId

                val opPojo = FieldOperation()
                opPojo.links.add(LinkUtils.newLink("organization", organizationUrl))
                opPojo.links.add(LinkUtils.newLink("field", fieldUrl))
                opPojo.startDate = dateTime3
                opPojo.cropSeason = cropSelected
                opPojo.fieldOperationType = serverName

                fieldOperationMeasurement?.let {
                    opPojo.measurementTypes.add(it)
                }

                opPojo.product = productPojo
                opPojo.adaptMachineType = adaptMachineType
                opPojo.cropName = cropName
                opPojo.orgId = orgId.toLong()

                // postValue hands the value to the main thread later, so the auto-fill task
                // launched next may start before observers see the operation.
                viewModel.fieldOperation.postValue(opPojo)
                viewModel.viewModelScope.launch(viewModel.dispatcherProvider.io()) { AutoFillSaveTask(viewModel).run() }

            }

        } ?: return
    }
}
