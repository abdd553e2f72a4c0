package setuptab.equipment

import app.model.AppliedFilterEntity
import app.model.MachineInfo

/**
 * Filters implements as a suspend function against three filter lists and a free-text search. Each
 * implement yields three keys (guid, visualizationCategory and modelYear), each one "OTHER" when
 * null. The filter lists are compared to these keys in that order, and the search text is then
 * matched against the keys and the name.
 */
class FilteredImplementsFunction() : suspend (List<MachineInfo>,
        List<AppliedFilterEntity>, List<AppliedFilterEntity>,
        List<AppliedFilterEntity>, String) -> List<MachineInfo> {

    override suspend fun invoke(
            implements: List<MachineInfo>,
            machineFilters: List<AppliedFilterEntity>,
            deviceFilters: List<AppliedFilterEntity>,
            implementFilters: List<AppliedFilterEntity>,
            searchText: String): List<MachineInfo> {
        val list = mutableListOf<MachineInfo>()
        for (impl in implements) {
            // Because null fields become "OTHER", a filter key of "OTHER" selects implements
            // missing that field.
            val catalogKey = impl.guid ?: "OTHER"
            val deviceKey = impl.visualizationCategory ?: "OTHER"
            val implementKey = impl.modelYear ?: "OTHER"
            // Each non-empty filter list must contain the matching key
            if (machineFilters.isNotEmpty() && machineFilters.none { it.filterKey == catalogKey }) {
                continue
            }
            if (deviceFilters.isNotEmpty() && deviceFilters.none { it.filterKey == deviceKey }) {
                continue
            }
            if (implementFilters.isNotEmpty() && implementFilters.none { it.filterKey == implementKey }) {
                continue
            }
            // The search ignores case, and blank text keeps everything. For example, "oth" matches
            // any implement whose guid is null, through "OTHER".
            if (searchText.isBlank() ||
                    catalogKey.contains(searchText, true) ||
                    deviceKey.contains(searchText, true) ||
                    implementKey.contains(searchText, true) ||
                    impl.name.contains(searchText, true)) {
                list.add(impl)
            }
        }
        return list
    }

}
