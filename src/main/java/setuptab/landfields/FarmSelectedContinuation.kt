/*
 * Handles a farm choice by loading the farm for the current org, adopting the farm's client as the
 * form's client, and then emitting a FarmName event followed by a ClientName event.
 */
package setuptab.landfields

class FarmSelectedContinuation (      val viewModel: AddFieldViewModel, val farmId : String){

    suspend operator fun invoke(){

            // auto-populate client
            val selectedOrgId = viewModel.application.currentOrg.id
            // If the data store has no such farm, the call ends with no state change and no
            // events.
            val sf = viewModel.farmRepository.dataStore.findAnalysisByKey(selectedOrgId, farmId) ?: return
            // Overwrites any client picked earlier, so isFormValid now sees this farm's client id.
            viewModel.clientId = sf.clientId
            val clientName =
                viewModel.clientRepository.clientDao.fetchFieldCode(selectedOrgId, sf.clientId)

            viewModel.events.emit(SearchFilterState.FarmName(sf.name))

            viewModel.events.emit(SearchFilterState.ClientName(clientName ?: ""))


    }
}
