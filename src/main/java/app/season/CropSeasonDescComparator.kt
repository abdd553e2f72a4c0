/*
 * Orders summaries by crop season descending, comparing the season strings lexically.
 */
package app.season

class CropSeasonDescComparator : Comparator<SeasonSummary> {
    override fun compare(o1: SeasonSummary, o2: SeasonSummary): Int {
        return compareValues(o2.cropSeason, o1.cropSeason)
    }
}
