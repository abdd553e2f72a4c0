/*
 * Renames the implement on the backend, then mirrors the result into the shared view model's
 * button state and the local database. It waits for the first non-null implement, edits its name
 * in place, converts it to the API model and sends it. The local row changes only after a
 * successful update.
 */
package setuptab.equipment.details

import androidx.lifecycle.asFlow
import app.lazylist.toMachine
import com.wellatec.myoperations.MyOpsEnvironment
import app.model.MachineEntity
import com.wellatec.api.axiom.generated.v3.Link
import com.wellatec.api.axiom.generated.v3.Machine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.CoroutineScope
import setuptab.equipment.details.SetupTabEquipmentDetailsSharedViewModel.SaveCancelButtonsState

class UpdateMachineNameCoroutine(
    private val viewModel: SetupTabEquipmentDetailsSharedViewModel,
    private val machineName: String
) : suspend (CoroutineScope) -> Unit {
    /**
     * Lets the instance run as a suspend lambda taking a scope; the scope is ignored.
     */
    override suspend fun invoke(scope: CoroutineScope) = invoke()


    suspend operator fun invoke() {
        val existingMachine: MachineEntity =
            viewModel.implement.asFlow().filterNotNull().first()
        // The entity is mutated in place, so the old name is kept to restore it if the backend
        // rejects the change.
        val previousName = existingMachine.name
        existingMachine.name = machineName
        val machineDataPrimitive: Machine = existingMachine.toMachine()

        // The contribution definition link is only added when the machine already carries links.
        val links = machineDataPrimitive.links
        if (links != null) {
            val contributionDefinitionLink = Link()
            val contributionDefinitionUrl: String = MyOpsEnvironment.env.apiCatalogUrl +
                    "contributionDefinitions/" +
                    MyOpsEnvironment.env.myOpsContributionDefinitionId
            contributionDefinitionLink.setRel("contributionDefinition")
            contributionDefinitionLink.setUri(contributionDefinitionUrl)
            links.add(contributionDefinitionLink)
        }

        val machineUpdateSuccessful = viewModel.machinesRepository.updateMachineOnBackEnd(
            machineDataPrimitive
        )

        // On failure the name is rolled back, the buttons are hidden and nothing is written
        // locally.
        if (!machineUpdateSuccessful) {
            existingMachine.name = previousName
            viewModel.buttonStateEvents.emit(
                SaveCancelButtonsState.HideSaveCancelButtons
            )
            return
        }

        viewModel.buttonStateEvents.emit(
            SaveCancelButtonsState.DismissSaveCancelButtons
        )
        viewModel.machinesRepository.machineDao.updateMachine(existingMachine)
    }

}
