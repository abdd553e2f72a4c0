/*
 * Renames the machine held by the view model, sends it to the back end with a contribution
 * definition link, and stores it locally only on success. As a suspend (CoroutineScope) -> Unit,
 * it can be launched as a coroutine block, and invoke simply calls run.
 */
package machine.setup

import androidx.lifecycle.asFlow
import app.lazylist.toMachine
import com.wellatec.api.axiom.generated.v3.Link
import com.wellatec.myoperations.MyOpsEnvironment
import com.wellatec.api.axiom.generated.v3.Machine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import machine.setup.MachineSetupViewModel.UiEvent

class UpdateMachineNameCoroutine(private val viewModel: MachineSetupViewModel, private val machineName: String) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {

         // Suspends until machineName holds a non-null machine. The rename is applied to this same
         // object, which is why a failure must restore it.
         val localMachine = viewModel.machineName.asFlow().filterNotNull().first()
         val previousName = localMachine.name
         localMachine.name = machineName
         val machineMachine: Machine = localMachine.toMachine()

         // Attach the equipment setup contribution definition to the machine
         val contributionDefinitionRel = "contributionDefinition"
         val link = Link()
         link.rel = contributionDefinitionRel
         link.uri = MyOpsEnvironment.env.apiCatalogUrl + "contributionDefinitions/" + MyOpsEnvironment.env.myOpsContributionDefinitionId
         // When links is null, no link is attached and the update proceeds without it.
         machineMachine.links?.add(link)

         val updated = viewModel.machineRepo.updateMachineOnBackEnd(machineMachine)

         if(!updated){
             // Restores the old name so that the in-memory machine again matches what the back end
             // holds, then signals dismissal.
             localMachine.name = previousName
             viewModel.uiEvents.emit(UiEvent.DismissEvent)
             return
         }
        viewModel.uiEvents.emit(UiEvent.ResetEvent)

        // The local copy is written only after a successful back-end update, and after ResetEvent
        // has been emitted.
        viewModel.machineRepo.machineDao.updateMachine(localMachine)

    }
}
