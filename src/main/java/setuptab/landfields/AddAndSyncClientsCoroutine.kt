/*
 * Creates a client in the current org using the view model's name, then emits selection events.
 * Cleared is emitted first; after creation either syncs and emits the new client's stored name, or
 * emits Idle.
 */
package setuptab.landfields

import com.wellatec.api.axiom.generated.v3.Client

class AddAndSyncClientsCoroutine(
    private val viewModel: AddClientViewModel,
) {
    suspend operator fun invoke() {
        val orgId = viewModel.application.getCurrentOrg().id
        val client = Client().apply { this.name = viewModel.clientName }
        viewModel.events.emit(ClientSelectionState.Cleared)
        val clientId = viewModel.clientRepository.createClient(orgId, client)
        if (clientId != null) {
            viewModel.clientRepository.syncClients(orgId)
            viewModel.clientRepository.clientDao.fetchFieldName(client.name).let {
                // When the lookup returns null, an empty string is emitted inside ClientSelected.
                viewModel.events.emit(ClientSelectionState.ClientSelected(it ?: ""))
            }
        } else {
            viewModel.events.emit(ClientSelectionState.Idle)
        }
    }
}
