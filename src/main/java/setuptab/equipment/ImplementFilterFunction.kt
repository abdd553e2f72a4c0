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
        // A machine is kept when every filter category has a matching value and the search
        // matches; an empty category or a blank query restricts nothing.
        return implements.filter { machine ->
            // Missing values are grouped under "OTHER"
            val make = machine.make ?: "OTHER"
            val type = machine.type ?: "OTHER"
            val model = machine.model ?: "OTHER"

            (implementFilters.isEmpty() || implementFilters.any { it.value == make }) &&
                (typeFilters.isEmpty() || typeFilters.any { it.value == type }) &&
                (modelFilters.isEmpty() || modelFilters.any { it.value == model }) &&
                (searchQuery.isBlank() ||
                    make.contains(searchQuery, ignoreCase = true) ||
                    type.contains(searchQuery, ignoreCase = true) ||
                    model.contains(searchQuery, ignoreCase = true) ||
                    machine.name2.contains(searchQuery, ignoreCase = true) ||
                    (machine.vin ?: "").contains(searchQuery, ignoreCase = true))
        }
    }
}
