/*
 * Looks up the chosen client for the current org through the client DAO and emits the result as a
 * ClientName event, or an empty string when the lookup gives null.
 */
package setuptab.landfields

class ClientSelectedContinuation(val viewModel: AddFieldViewModel, val clientId : String){

    suspend operator fun invoke(){

           val selectedOrgId = viewModel.application.currentOrg.id
            val clientName = viewModel.clientRepository.clientDao.fetchFieldCode(selectedOrgId, clientId)


            viewModel.events.emit(SearchFilterState.ClientName(clientName ?: ""))



    }
}
