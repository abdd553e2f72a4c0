/*
 * Filters machines by three filter lists and a text query, keeping the input order. The filter
 * branches come first in the when, so a query hit never keeps a machine that a filter has
 * excluded.
 */
package setuptab.equipment

import app.model.AppliedFilterEntity
import app.model.MachineEntity

class MachineFilterFunction {
    suspend operator fun invoke(
        machines: List<MachineEntity>,
        typeFilters: List<AppliedFilterEntity>,
        makeFilters: List<AppliedFilterEntity>,
        stateFilters: List<AppliedFilterEntity>,
        query: String
    ): List<MachineEntity> {
        val filteredMachines = ArrayList<MachineEntity>()
        machines.forEach { entity ->
            val make = entity.makeName ?: "OTHER"
            val model = entity.modelName ?: "OTHER"
            val state = entity.equipmentTypeName ?: "OTHER"

            val includeMachine = when {
                // A non-empty list excludes the machine unless one of its keys equals the compared
                // value exactly; an empty list excludes nothing.
                typeFilters.isNotEmpty() && typeFilters.none { it.filterKey == make } -> false
                makeFilters.isNotEmpty() && makeFilters.none { it.filterKey == model } -> false
                stateFilters.isNotEmpty() && stateFilters.none { it.filterKey == state } -> false
                query.isBlank() -> true
                // Matching ignores case and works on substrings: the query alp keeps a machine
                // whose make is Alpha.
                make.contains(query, true) -> true
                model.contains(query, true) -> true
                state.contains(query, true) -> true
                entity.name.contains(query, true) -> true
                (entity.vin ?: "").contains(query, true) -> true
                else -> false
            }

            if (includeMachine) {
                filteredMachines.add(entity)
            }
        }
        return filteredMachines
    }
}
