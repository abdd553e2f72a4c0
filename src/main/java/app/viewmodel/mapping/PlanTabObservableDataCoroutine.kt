/*
 * Turns work definitions into list objects and enriches each one from lookup data.
 * collectObservableData first stores the lookup lists in lateinit fields that the private helpers
 * read, so those helpers must run only after that assignment. For each object it sets a guidance
 * count and attaches tank-mix, variety, chemical and crop inputs by matching references. It also
 * updates the tillage depth when a tillage input exists. The objects are returned in the same
 * order as the definitions.
 */
package app.viewmodel.mapping

import app.model.ChemicalEntity
import app.model.FileEntity
import app.model.LorneTroEntity
import app.model.VarietyEntity
import com.wellatec.myoperations.data.pojo.ZalmeLorListObject
import com.wellatec.myoperations.data.pojo.ZalmeLorWithEmbeds
import com.wellatec.myoperations.utility.NumberFormatter

class PlanTabObservableDataCoroutine(private val viewModel: PlanTabViewModel) {

    private lateinit var varieties: List<VarietyEntity>
    private lateinit var chemicals: List<ChemicalEntity>
    private lateinit var tankMixes: List<LorneTroEntity>
    private lateinit var unitOptions: List<FileEntity>
    private lateinit var selectedGuidanceIds: List<String>
    private lateinit var workDefinitions: List<ZalmeLorWithEmbeds>

    fun collectObservableData(
        workDefinitions: List<ZalmeLorWithEmbeds>,
        varieties: List<VarietyEntity>,
        chemicals: List<ChemicalEntity>,
        tankMixes: List<LorneTroEntity>,
        unitOptions: List<FileEntity>,
        selectedGuidanceIds: List<String>
    ): List<ZalmeLorListObject> {
        // Each call overwrites the stored lists, so the helpers see the data passed to the most
        // recent call.
        this.workDefinitions = workDefinitions
        this.varieties = varieties
        this.chemicals = chemicals
        this.tankMixes = tankMixes
        this.unitOptions = unitOptions
        this.selectedGuidanceIds = selectedGuidanceIds

        val vm = viewModel
        val numberFormatter = NumberFormatter()
        val zalmeLorObjects =
            this.workDefinitions.map { ZalmeLorListObject(it, vm.listObjectContext) }

        for (zalmeLorObject in zalmeLorObjects) {
            processGuidance(zalmeLorObject, numberFormatter)
            processOperationInputs(zalmeLorObject)
            processTillageOperation(zalmeLorObject)
        }

        return zalmeLorObjects
    }

    private fun processGuidance(
        zalmeLorObject: ZalmeLorListObject,
        numberFormatter: NumberFormatter
    ) {
        // When guidanceUris is null the guidance field is left untouched. Otherwise it counts the
        // URIs found in selectedGuidanceIds, so URIs [a, b, c] with b and c selected give 2, and a
        // repeated selected URI is counted each time.
        zalmeLorObject.getZalmeLorEntity().zalmeLor
            .guidanceUris?.let { guidanceUris ->
                val guidanceCount = guidanceUris.count { it in selectedGuidanceIds }
                zalmeLorObject.guidance = (
                    NumberFormatter.formatOptionalCount(guidanceCount)
                )
            }
    }

    private fun processOperationInputs(zalmeLorObject: ZalmeLorListObject) {
        // Null operations or null input lists are skipped. An input whose reference matches no
        // lookup entry is dropped without notice, and an unlisted input type is ignored.
        zalmeLorObject.getZalmeLorEntity().zalmeLor.operations?.forEach { operation ->
            operation.operationInputs?.forEach { operationInput ->
                when (operationInput.inputType) {
                    "TANK_MIX" -> {
                        // Tank mixes match on orgUniqueId, while varieties and chemicals match on
                        // serverId. Because find returns the first match, a duplicate id resolves
                        // to the earliest entry.
                        tankMixes.find { it.orgUniqueId == operationInput.inputRef }
                            ?.let {
                                zalmeLorObject.addLorneTro(
                                    it.name,
                                    operationInput,
                                    operationInput.targetValue,
                                    unitOptions
                                )
                            }
                    }
                    "VARIETY" -> {
                        varieties.find { it.serverId == operationInput.inputRef }
                            ?.let {
                                zalmeLorObject.addVariety(
                                    it.name,
                                    operationInput,
                                    unitOptions
                                )
                            }
                    }
                    "CHEMICAL", "FERTILIZER" -> {
                        // Fertilizer inputs are looked up in the same chemical list as chemicals.
                        chemicals.find { it.serverId == operationInput.inputRef }
                            ?.let {
                                zalmeLorObject.addChemical(
                                    it.name,
                                    operationInput,
                                    unitOptions
                                )
                            }
                    }
                    "CROP" -> {
                        // The raw inputRef becomes the crop name with no lookup, and with several
                        // crop inputs the last one wins.
                        zalmeLorObject.cropName = operationInput.inputRef
                    }
                }
            }
        }
    }

    private fun processTillageOperation(zalmeLorObject: ZalmeLorListObject) {
        // The tillage depth is updated from unitOptions only for objects that have a tillage
        // operation input.
        if (zalmeLorObject.tillageOperationInput() != null) {
            zalmeLorObject.updateTillageDepth(unitOptions)
        }
    }
}
