/*
 * Builds the filters for one season: eight Filter objects in seeded, applied, harvested and tilled
 * order, each followed by its negation, all created with the merger's context and tagged with the
 * season.
 */
package fieldlist

import com.wellatec.myoperations.R
import com.wellatec.myoperations.generic_list.filter.Filter

class SeasonFilterFactory(private val merger: FieldOpsMerger) : (String) -> List<Filter> {
    override fun invoke(season: String): List<Filter> {
        // run makes the merger's context the receiver, so this inside each Filter call is that
        // Context.
        return merger.context.run {
            arrayOf(
                Filter(this, "seeded", R.string.FIELD_FILTER_SEEDED, season),
                Filter(this, "not seeded", R.string.FIELD_FILTER_NOT_SEEDED, season),
                Filter(this, "applied", R.string.FIELD_FILTER_APPLIED, season),
                Filter(this, "not applied", R.string.FIELD_FILTER_NOT_APPLIED, season),
                Filter(this, "harvested", R.string.FIELD_FILTER_HARVESTED, season),
                Filter(this, "not harvested", R.string.FIELD_FILTER_NOT_HARVESTED, season),
                Filter(this, "tilled", R.string.FIELD_FILTER_TILLED, season),
                Filter(this, "not tilled", R.string.FIELD_FILTER_NOT_TILLED, season)
            ).toList()
        }
    }
}
