/*
 * Callback that receives the SeasonSummary a user picks in the season dropdown.
 */
package app.seasondropdown

import app.season.SeasonSummary

interface SeasonClickListener {

    fun onSeasonSelected(season: SeasonSummary)
}
