/*
 * Immutable holder for the client list that the select-client view model publishes.
 */
package setuptab.landfields

import app.model.ClientEntity

data class SelectClientState(
    val clients: List<ClientEntity>
)
