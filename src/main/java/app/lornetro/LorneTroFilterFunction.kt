/*
 * Narrows a list of tank mixes to those that pass the selected chemical and crop filters and then
 * a text search, keeping their input order. Each mix is tested on its own, and the accepted ones
 * are appended to a single list that is carried through a fold. Exact matches on the solution rate
 * value or unit are accepted on a separate path that skips the filters.
 */
package app.lornetro

import app.model.AppliedFilterEntity
import app.model.LorneTroWithChemicals
import java.util.Locale

class LorneTroFilterFunction {

    operator fun invoke(tankMixes: List<LorneTroWithChemicals>, selectedTargets: List<AppliedFilterEntity>, selectedFilters: List<AppliedFilterEntity>, searchQuery: String): List<LorneTroWithChemicals> {

            // The fold works like a filter: the accumulator starts empty and is returned unchanged
            // for each rejected mix, so empty input gives an empty list.
            return tankMixes.fold(mutableListOf()) { acc, lorneTroWithChemicals ->

                val lorneTroChemicalNames = lorneTroWithChemicals.components.map { it.chemical.name }
                val targetCrops = lorneTroWithChemicals.lorneTro.targetCrops

                // Keys in selectedTargets are compared with chemical names. Keys in
                // selectedFilters are uppercased with locale-neutral rules and compared with target
                // crops. An empty list accepts every tank mix.
                val foundWithFilters =
                    (selectedTargets.isEmpty() || selectedTargets.any {
                        lorneTroChemicalNames.contains(it.filterKey)
                    }) && (selectedFilters.isEmpty() || selectedFilters.any {
                        targetCrops.contains(it.filterKey.uppercase(Locale.ROOT))
                    })
                // Chemical names and crops must equal the whole query with case kept, while the
                // mix name ignores case. The component count is compared as decimal text, so a
                // query of "3" matches any mix with three components that passed the filters.
                val foundWithSearch = foundWithFilters && (
                    searchQuery.isBlank() || lorneTroChemicalNames.contains(
                        searchQuery
                    ) || targetCrops.contains(searchQuery) || lorneTroWithChemicals.lorneTro.name.equals(
                        searchQuery,
                        true
                    ) || lorneTroWithChemicals.components.size.toString().equals(
                        searchQuery
                    )
                    )

                // Rate value and unit matches are accepted regardless of the selected filters
                val foundByRate =
                    lorneTroWithChemicals.lorneTro.solutionRate?.value?.equals(searchQuery) == true
                // When solutionRate is null, the safe call yields null, and null equals the
                // non-null query as false.
                val foundByRateUnit =
                    lorneTroWithChemicals.lorneTro.solutionRate?.unit.equals(searchQuery)


                if (foundWithSearch || foundByRate || foundByRateUnit)
                    acc.add(lorneTroWithChemicals)
                acc
            }
        }

}
