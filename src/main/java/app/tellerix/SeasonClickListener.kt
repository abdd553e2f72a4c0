package app.tellerix

import app.season.SeasonSummary

interface SeasonClickListener {

    fun onSeasonSelected(season: SeasonSummary)
}
