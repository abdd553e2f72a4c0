/*
 * Orders flags by the endDate of their flagEntity, despite the start1/start2 names. A null flag or
 * entity counts as a missing date. With a positive sortKey, a flag with a date sorts before one
 * without, and two missing dates tie.
 */
package app.flaglistsort

import app.model.GeoDocument
import app.sort.SortDirectionComparator
import com.wellatec.myoperations.data.pojo.FlagWithEmbeds
import org.joda.time.DateTime

class FlagDateComparator(order: Int) : SortDirectionComparator<FlagWithEmbeds>(order) {

    override fun compare(obj1: FlagWithEmbeds?, obj2: FlagWithEmbeds?): Int {
        val flagEntity1: GeoDocument? = (obj1 as FlagWithEmbeds?)?.flagEntity
        val flagEntity2: GeoDocument? = (obj2 as FlagWithEmbeds?)?.flagEntity

        val start1: DateTime? = flagEntity1?.endDate
        val start2: DateTime? = flagEntity2?.endDate

        return if ((start1 != null) && (start2 == null)) {
            -sortKey
        } else if ((start1 == null) && (start2 != null)) {
            sortKey
        } else if ((start1 == null) && (start2 == null)) {
            0
        } else start1!!.compareTo(start2) * sortKey
    }
}
