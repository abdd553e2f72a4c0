package app.hometab

import app.season.SeasonSummary

class SelectedSeasonSummaryCoroutine : suspend (List<SeasonSummary>, SeasonSummary?) -> SeasonSummary? {
    override suspend operator fun invoke(seasonSummaries: List<SeasonSummary>,
                                selectedSeason: SeasonSummary?): SeasonSummary? {
        // A selection matches on crop season, crop name and type; null if none match.
        return if (selectedSeason != null) {
            selectedSeason.run {
                seasonSummaries.filter { summary ->
                    summary.cropSeason == cropSeason
                }.filter { summary ->
                    summary.cropName == cropName
                }.find { summary ->
                    summary.type == type
                }
            }
        } else {
            // With no selection, takes the first summary; null when the org has none yet (the
            // home tab shows no season then).
            seasonSummaries.firstOrNull()
        }
    }
}
