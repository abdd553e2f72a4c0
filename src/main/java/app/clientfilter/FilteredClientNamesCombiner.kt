package app.clientfilter

import app.model.AppliedFilterEntity
import app.model.ClientEntity
import app.model.FarmEntity
import app.model.FieldEntity

class FilteredClientNamesCombiner {
    fun combine(
        clients: List<ClientEntity>,
        farms: List<FarmEntity>,
        fields: List<FieldEntity>,
        selectedClients: List<AppliedFilterEntity>,
    ): List<String> {
        // With no selection, only non-archived client names are returned.
        if (selectedClients.isEmpty()) {
            return clients.filter { !it.isArchived }.map { it.name }
        } else {
            // A client with no farms, or a farm with no fields, gets null here and counts only by
            // its own archived flag.
            val farmListMap = farms.groupBy { it.clientId }
            val fieldListMap = fields.groupBy { it.farmId }
            // A client is kept when it is archived itself or has a farm that is archived or holds an archived field
            val clientData = clients.filter { client ->
                client.isArchived || farmListMap[client.id]?.any { farm ->
                    farm.isArchived || fieldListMap[farm.id]?.any { it.isArchived } ?: false
                } ?: false
            }
            return clientData.map { it.name }
        }
    }
}
