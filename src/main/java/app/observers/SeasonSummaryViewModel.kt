/*
 * Declares what a season row needs: a label and name per season, the season list, and
 * download-more visibility as LiveData.
 */
package app.observers

import androidx.lifecycle.LiveData
import app.season.SeasonSummary

interface SeasonSummaryViewModel {
    fun getSeasonLabel(season: SeasonSummary): String
    fun getSeasonName(season: SeasonSummary): String
    val downloadMoreVisible: LiveData<Boolean>
    fun getSeasons(): LiveData<List<SeasonSummary>>
}
