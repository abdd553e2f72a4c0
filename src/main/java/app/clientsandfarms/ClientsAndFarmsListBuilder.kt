/*
 * Turns an org's fields, clients and farms into the flat row list of the land setup screen. build
 * filters clients first and farms second, because the farm query test reads the clients already
 * kept, then filters fields. Each filter checks the archived flag, the applied filters and the
 * search query. Each kept set is sorted by lowercase name and nested as client, its farms, then
 * each farm's fields. Ids in the exclusion lists collapse a row and drop the rows beneath it.
 */
package app.clientsandfarms

import app.model.AppliedFilterEntity
import app.model.ClientEntity
import app.model.FarmEntity
import app.setup.land.LandListItemModel
import app.setup.land.SetupTabLandClientModel
import app.setup.land.SetupTabLandFarmModel
import app.setup.land.SetupTabLandFieldModel
import com.wellatec.myoperations.data.pojo.FieldWithClientFarmBoundaryAndLastWorkType

/**
 * listBuilderIncludeInactive is compared for equality with isArchived: true keeps archived items,
 * false keeps active ones.
 */
class ClientsAndFarmsListBuilder(
    private val viewModel: ClientsAndFarmsViewModel,
    private val fields: List<FieldWithClientFarmBoundaryAndLastWorkType>,
    private val clients: List<ClientEntity>,
    private val farms: List<FarmEntity>,
    private val excludedFarmIds: List<String>,
    private val excludedClientIds: List<String>,
    private val clientNameFilter: List<AppliedFilterEntity>,
    private val farmNameFilter: List<AppliedFilterEntity>,
    private val fieldNameFilter: List<AppliedFilterEntity>,
    private val query: String,
    private val listBuilderIncludeInactive: Boolean
)
{

    fun build(): List<LandListItemModel>
    {
        val myClients = mutableListOf<ClientEntity>()
        val myFarms = mutableListOf<FarmEntity>()
        val myFields = mutableListOf<FieldWithClientFarmBoundaryAndLastWorkType>()

        // These lookups index the unfiltered input and serve the filters. The groupings further
        // down index only the kept items.
        val farmsGroupedByClient = farms.groupBy { it.clientId }
        val fieldsGroupedByClient =
            fields.groupBy { it.client.id }

        val fieldsGroupedByFarm = fields.groupBy { it.farm.id }

        // A client stays when it, any of its farms or any of its fields has the wanted archived
        // state. With includeInactive false, an archived client with one active farm still
        // appears.
        myClients.addAll(clients
            .asSequence()
            .filter { client ->
                client.isArchived == listBuilderIncludeInactive
                        || farmsGroupedByClient[client.id].orEmpty()
                    .any { farm -> farm.isArchived == listBuilderIncludeInactive }
                        || fieldsGroupedByClient[client.id].orEmpty()
                    .any { field -> field.field.isArchived == listBuilderIncludeInactive }
            }
            .filter { client ->
                this.fieldNameFilter.isEmpty() || fieldsGroupedByClient[client.id].orEmpty()
                    .any { field -> this.fieldNameFilter.any { filter -> field.field.serverId == filter.filterKey } }
            }
            .filter { client ->
                this.farmNameFilter.isEmpty() || farmsGroupedByClient[client.id].orEmpty()
                    .any { farm -> this.farmNameFilter.any { filter -> farm.name == filter.filterKey } }
            }
            .filter { client ->
                if (this.clientNameFilter.isNotEmpty() && !this.clientNameFilter.any { filter -> client.name == filter.filterKey })
                    // A client name filter, when present, must contain this exact name. Field
                    // filters compare field serverId and farm filters compare farm name; each
                    // needs at least one of the client's items to match. The client then matches
                    // when its name, a farm name or a field name contains the query, ignoring
                    // case. An empty query matches every client.
                    false
                else
                    client.name.contains(query, true) ||
                            farms.filter { farm -> farm.clientId == client.id }
                                .any { farm -> farm.name.contains(query, true) } ||
                            fields.filter { field -> field.client.id == client.id }
                                .any { field -> field.field.name?.let { name -> name.contains(query, true) } ?: false }
            })

        // Farms follow the same archived rule, checked against their own fields.
        myFarms.addAll(farms
            .asSequence()
            .filter { farm ->
                farm.isArchived == listBuilderIncludeInactive
                        || fieldsGroupedByFarm[farm.id].orEmpty()
                    .any { field -> field.field.isArchived == listBuilderIncludeInactive }
            }
            .filter { farm ->
                this.fieldNameFilter.isEmpty() || fieldsGroupedByFarm[farm.id].orEmpty()
                    .any { field -> this.fieldNameFilter.any { filter -> field.field.serverId == filter.filterKey } }
            }
            .filter { farm ->
                if (!query.isBlank()
                        && myClients.any { client -> client.id == farm.clientId && client.name.contains(
                        query, true
                    ) })
                    // With a non-blank query, a farm whose kept client's name matches is kept
                    // regardless of the farm name filter or its own name. For example, query "smi"
                    // with client "Smith" keeps all of Smith's farms.
                    true
                else
                    if (this.farmNameFilter.isNotEmpty() && !this.farmNameFilter.any { filter -> farm.name == filter.filterKey })
                    false
                else
                    farm.name.contains(query, true) ||
                            fields.filter { field -> field.farm.id == farm.id }
                                .any { field -> field.field.name?.let { name -> name.contains(query, true) } ?: false }
            })

        // A field is checked only on its own archived flag, its serverId filter and the query
        // against its client, farm or field name. Client and farm name filters reach fields only
        // through the farms they are nested under.
        myFields.addAll(fields
            .filter { field -> field.field.isArchived == listBuilderIncludeInactive}
            .filter { field ->
                this.fieldNameFilter.isEmpty() || this.fieldNameFilter.any { filter -> field.field.serverId == filter.filterKey }
            }
            .filter { field ->
                if (query.isBlank())
                    return@filter true
                else
                    return@filter field.client.name.contains(query, true) ||
                            field.farm.name.contains(query, true) ||
                            (field.field.name ?: "").contains(query, true)
            })

        // Clients and farms sort by lowercase name. Fields sort by lowercase name, and
        // compareValues places null names first.
        myClients.sortWith(FarmNameComparator())
        myFarms.sortWith(ClientNameComparator())
        myFields.sortWith(FieldNameComparator())

        // Regrouped from the kept, sorted items so the nested rows keep the sorted order.
        val farmsGroupedByClient2 = myFarms.groupBy { it.clientId }
        val fieldsGroupedByFarm2 = myFields.groupBy { it.field.farmId }

        val list = mutableListOf<LandListItemModel>()

        // Example: client c1 with farm f1 holding two fields gives rows [c1, f1, field, field].
        // With c1 in excludedFarmIds only [c1] is added, marked collapsed. With f1 in
        // excludedClientIds the rows are [c1, f1].
        myClients.forEach({ client ->
            list.add(SetupTabLandClientModel(client.id, client.name, this.excludedFarmIds.contains(client.id), client.isArchived))

            // Don't continue if the client is excluded
            if (this.excludedFarmIds.contains(client.id))
                return@forEach

            farmsGroupedByClient2[client.id].orEmpty().forEach { farm ->
                list.add(SetupTabLandFarmModel(farmId = farm.id, farmName = farm.name, isCollapsed = this.excludedClientIds.contains(
                    farm.id), isArchived = farm.isArchived, clientId = farm.clientId, clientName = client.name))

                // Don't continue if the farm is excluded
                if (this.excludedClientIds.contains(farm.id))
                    return@forEach

                fieldsGroupedByFarm2[farm.id].orEmpty().forEach { field ->
                    list.add(SetupTabLandFieldModel(field.field.name ?: "", field.activeBoundary,
                        field.lastFieldOperationType, field.client.name, field.farm.name, field.farm.id, field.client.id, field.field.serverId, field.field.isArchived))
                }
            }
        })

        // Drops farm rows of collapsed clients, field rows under a collapsed client or farm, and
        // any row of another type; client rows always stay.
        list.removeAll({ listItemModel ->
            when (listItemModel) {
                is SetupTabLandClientModel -> false
                is SetupTabLandFarmModel -> this.excludedFarmIds.contains(listItemModel.clientId)
                is SetupTabLandFieldModel -> this.excludedFarmIds.contains(listItemModel.clientId) || this.excludedClientIds.contains(listItemModel.farmId)
                else -> true
            }
        })

        return list
    }

    private class ClientNameComparator : Comparator<FarmEntity> {
        override fun compare(o1: FarmEntity, o2: FarmEntity): Int {
            return compareValues(o1.name.lowercase(), o2.name.lowercase())
        }
    }

    private class FieldNameComparator : Comparator<FieldWithClientFarmBoundaryAndLastWorkType> {
        override fun compare(o1: FieldWithClientFarmBoundaryAndLastWorkType, o2: FieldWithClientFarmBoundaryAndLastWorkType): Int {
            return compareValues(o1.field.name?.lowercase(), o2.field.name?.lowercase())
        }
    }

    private class FarmNameComparator : Comparator<ClientEntity> {
        override fun compare(o1: ClientEntity, o2: ClientEntity): Int {
            return compareValues(o1.name.lowercase(), o2.name.lowercase())
        }
    }
}
