/*
 * Orders season summaries by crop name ascending, with null names first.
 */
package app.season

class CropNameComparator : Comparator<SeasonSummary> {
    override fun compare(o1: SeasonSummary, o2: SeasonSummary): Int {
        return compareValues(o1.cropName, o2.cropName)
    }
}
