/*
 * Keeps the implements that pass all three applied-filter groups and the search text. An empty
 * filter list places no limit on its field, and in a non-empty list one matching filterKey is
 * enough.
 */
package setuptab.equipment

import app.model.AppliedFilterEntity
import app.model.MachineEntity

class ImplementFilterFunction {
    operator fun invoke(
        implements: List<MachineEntity>,
        implementFilters: List<AppliedFilterEntity>,
        typeFilters: List<AppliedFilterEntity>,
        modelFilters: List<AppliedFilterEntity>,
        searchQuery: String
    ): List<MachineEntity> {
        // With only "Plow" in typeFilters, a machine with no type name is dropped unless "OTHER"
        // is also a type filter. The search is a case-insensitive substring match on make, type,
        // model, name or VIN, so a query of "oth" also matches machines whose missing values
        // became "OTHER", and a missing VIN counts as empty text.
        return implements.filter { machine ->
            // Missing values are grouped under "OTHER"
            val make = machine.makeName ?: "OTHER"
            val type = machine.equipmentTypeName ?: "OTHER"
            val model = machine.modelName ?: "OTHER"

            (implementFilters.isEmpty() || implementFilters.any { it.filterKey == make }) &&
                (typeFilters.isEmpty() || typeFilters.any { it.filterKey == type }) &&
                (modelFilters.isEmpty() || modelFilters.any { it.filterKey == model }) &&
                (searchQuery.isBlank() ||
                    make.contains(searchQuery, ignoreCase = true) ||
                    type.contains(searchQuery, ignoreCase = true) ||
                    model.contains(searchQuery, ignoreCase = true) ||
                    machine.name.contains(searchQuery, ignoreCase = true) ||
                    (machine.vin ?: "").contains(searchQuery, ignoreCase = true))
        }
    }
}
