/*
 * Maps each guidance line key, in order, to a seed entity that uses the key as its name and is
 * selected when any applied filter's filterKey equals it.
 */
package app.guidance

import app.model.AppliedFilterEntity

internal class GuidanceFilterMapper {
    operator fun invoke(
        guidanceLineKeys: List<String>,
        selectedFilters: List<AppliedFilterEntity>,
    ): List<GuidanceLineSelectableSeedEntity> =
        guidanceLineKeys.map { key ->
            GuidanceLineSelectableSeedEntity(
                guidanceLineKey = key,
                guidanceLineName = key,
                isSelected = selectedFilters.any { it.filterKey == key },
            )
        }
}
